/*
 * A checked exception for connection failures, with nested subclasses for having no network and
 * for an unusable connection address.
 */
package com.wellara.conn.core;

public class InkeConnException extends Exception {
    public InkeConnException(String message) {
        super(message);
    }

    public static class NoNetWorkException extends InkeConnException {
        public NoNetWorkException() {
            super("no network");
        }
    }

    public static class InvalidConnAddressException extends InkeConnException {
        public InvalidConnAddressException(String message) {
            super(message);
        }
    }
}
