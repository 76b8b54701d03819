package com.quavatro.ingkee.common.widget.webkit.model;

import java.io.Serializable;

/**
 * Result sent back to the page through sendInkeJsInfo: an action name and its code/message.
 */
public class JSResultModel implements Serializable {
    public String action;
    public JSResultData data;

    public static class JSResultData implements Serializable {
        public int code;
        public String message;
    }
}
