/*
 * Stand-in for Tencent Mars xlog (com.tencent.mars:mars-xlog), which no registry serves: the
 * native log writer's settings. There is no native writer here, so it changes nothing.
 */
package com.tencent.mars.xlog;

public class Xlog {
    /** Largest size of one log file, in bytes. */
    public static void setMaxFileSize(long size) {
    }
}
