/*
 * Stand-in for NetEase Yidun HTProtect, which no registry serves: a token request's result
 * (code 200 = token made).
 */
package com.netease.htprotect.result;

public class AntiCheatResult {
    public int code;
    public String token;
}
