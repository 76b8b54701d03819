/*
 * Unchecked exception that carries a message and, optionally, the cause that triggered it.
 */
package com.quavatro.ingkee.pickle;

public class PickleException extends RuntimeException {
    public PickleException(String message) {
        super(message);
    }

    public PickleException(String message, Throwable cause) {
        super(message, cause);
    }
}
