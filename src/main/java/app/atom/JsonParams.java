/*
 * Wraps a JSONObject of string pairs and renders it as a url query string with url-encoded values.
 */
package app.atom;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonParams {
  public JSONObject json = new JSONObject();

  public JsonParams put(String name, String value) {
    // Null names or values are dropped, and a repeated name overwrites the earlier value.
    if (name != null && value != null) {
      try {
        json.put(name, value);
      } catch (JSONException ignored) {
      }
    }
    return this;
  }

  public JSONObject getJson() {
    return json;
  }

  public String toQueryString() {
    Iterator<String> keys = json.keys();
    StringBuilder builder = new StringBuilder();
    while (keys.hasNext()) {
      String key = keys.next();
      String value = json.optString(key);
      if (value != null) {
        if (builder.length() > 0) builder.append("&");
        // Keys are appended raw while values are encoded; for example, the value "a b" becomes
        // a+b.
        builder.append(key).append("=");
        try {
          builder.append(URLEncoder.encode(value, "utf-8"));
        } catch (UnsupportedEncodingException ignored) {
        }
      }
    }
    return builder.toString();
  }

  @Override
  public String toString() {
    return toQueryString();
  }
}
