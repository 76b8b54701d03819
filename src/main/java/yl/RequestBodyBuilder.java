/*
 * Builds OkHttp request bodies: a form from the request's params, or raw bytes, JSON or plain
 * text, each with its media type. A null payload becomes an empty body rather than being passed
 * on.
 */
package yl;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import request.NetRequest;

/**
 * POST bodies of IKNetworkManager, by the request's build type.
 */
public class RequestBodyBuilder {
    public static RequestBody buildForm(NetRequest spec) {
        FormBody.Builder builder = new FormBody.Builder();
        if (spec.params != null) {
            for (Map.Entry<String, String> entry : spec.params.entrySet()) {
                // A null value is sent as an empty field, so its key is still kept; params of
                // {a=null} give the body a=.
                builder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        return builder.build();
    }

    public static RequestBody buildByte(byte[] bytes) {
        return RequestBody.create(MediaType.parse("application/octet-stream"), bytes == null ? new byte[0] : bytes);
    }

    public static RequestBody buildJson(NetRequest spec) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), spec.reqBody == null ? "" : spec.reqBody);
    }

    public static RequestBody buildText(String text) {
        return RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), text == null ? "" : text);
    }
}
