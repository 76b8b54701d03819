/*
 * Serializable result that holds an action name and a string-to-string data map.
 */
package com.quavatro.ingkee.common.widget.webkit.model;

import java.io.Serializable;
import java.util.Map;

public class JSResultZMModel implements Serializable {
    public String action;
    public Map<String, String> data;
}
