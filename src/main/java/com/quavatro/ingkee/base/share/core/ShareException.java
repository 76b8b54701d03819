package com.quavatro.ingkee.base.share.core;

/**
 * A share that could not go out, with its error code (-236 when none is given).
 */
public class ShareException extends RuntimeException {
    public final int code;

    public ShareException(String message) {
        this(message, -236);
    }

    public ShareException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
