package com.quavatro.ingkee.common.widget.webkit.model;

import java.io.Serializable;

/**
 * Result of a WeChat authorisation sent back to the page: the action name and the auth code.
 */
public class JSResultWXCertificationModel implements Serializable {
    public String action;
    public JSResultData data;

    public static class JSResultData implements Serializable {
        public String code;
    }
}
