/*
 * Stand-in for NetEase Yidun HTProtect, which no registry serves: the settings HTProtect.init
 * takes (none of which change the stand-in).
 */
package com.netease.htprotect;

public class HTProtectConfig {
    public void setChannel(String channel) {
    }
}
