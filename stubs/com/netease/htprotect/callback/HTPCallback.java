/*
 * Stand-in for NetEase Yidun HTProtect, which no registry serves: the answer to HTProtect.init
 * (code 200 = done).
 */
package com.netease.htprotect.callback;

public interface HTPCallback {
    void onReceive(int code, String content);
}
