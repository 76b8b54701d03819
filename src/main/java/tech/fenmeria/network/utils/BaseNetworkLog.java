/*
 * Thin wrappers that send a message to Logger2 at info, error, warning or trace level, each under
 * the fixed tag IKBaseNetwork.
 */
package tech.fenmeria.network.utils;

import logging.Logger2;

public class BaseNetworkLog {
    public static void logInfo(String msg) {
        Logger2.info("IKBaseNetwork",msg);
    }

    public static void logError(String msg) {
        Logger2.error("IKBaseNetwork",msg);
    }

    public static void logWarning(String msg) {
        Logger2.warning("IKBaseNetwork",msg);
    }

    public static void logTrace(String msg) {
        Logger2.trace("IKBaseNetwork",msg);
    }
}
