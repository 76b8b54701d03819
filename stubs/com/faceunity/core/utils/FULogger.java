// Stand-in for the FaceUnity Nama SDK (com.faceunity:core), which no registry serves: log levels.
package com.faceunity.core.utils;

public class FULogger {
    public enum LogLevel {
        TRACE, DEBUG, INFO, WARN, ERROR, CRITICAL, OFF
    }
}
