/*
 * Stand-in for NetEase Yidun HTProtect, which no registry serves: the answer to
 * HTProtect.getTokenAsync.
 */
package com.netease.htprotect.callback;

import com.netease.htprotect.result.AntiCheatResult;

public interface GetTokenCallback {
    void onResult(AntiCheatResult result);
}
