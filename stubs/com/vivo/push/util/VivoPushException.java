/*
 * Stand-in for vivo Push, which no registry serves: thrown when PushClient can't be initialized.
 */
package com.vivo.push.util;

public class VivoPushException extends Exception {
    public VivoPushException(String message) {
        super(message);
    }
}
