package com.galleza.common.appupdate.entity;

/**
 * A failed step of the update: its code (2000 check request, 2003/2004 no new version, 2006
 * parse, 2007 ignored version, 2008 no apk cache dir, 4000 download) and messages.
 */
public class UpdateError {
    private final int code;
    private final String message;
    private final String detailMsg;

    public UpdateError(int code, String message, String detailMsg) {
        this.code = code;
        this.message = message;
        this.detailMsg = detailMsg;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDetailMsg() {
        return detailMsg;
    }
}
