/*
 * Appends query parameters to a URL after checking that OkHttp's HttpUrl can parse it. It returns
 * null for an empty or unparseable URL and the original string when the map is empty.
 */
package app.tracker;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import okhttp3.HttpUrl;

import logging.Logger2;

public class UrlBuilder {
    public static String appendQuery(String url, Map<String, String> queryParams) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            return null;
        }

        if (queryParams.isEmpty()) {
            return url;
        }

        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();

        for (String key : queryParams.keySet()) {

            // Null or empty keys are skipped, and a null value is sent as an empty string.
            if (TextUtils.isEmpty(key)) {
                continue;
            }

            String value = queryParams.get(key);
            try {
                // URLEncoder encodes in form style, so "a b" becomes "a+b";
                // addEncodedQueryParameter keeps that text as already encoded instead of escaping
                // it again.
                urlBuilder.addEncodedQueryParameter(key, URLEncoder.encode(value == null ? "" : value, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                Logger2.log(String.format("Query参数某字段存在无法编码的问题, 已丢弃该参数: key=%s, value=%s, exception=%s", key, value, e.getCause()));
            }
        }

        return urlBuilder.toString();
    }
}
