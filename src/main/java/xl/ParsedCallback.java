package xl;

import okhttp3.Headers;

/**
 * Callback of IKNetworkManager.getTyped: the result is parsed into this callback's type argument (a
 * String or byte[] body is passed as it is), with the response's trace id and headers.
 */
public interface ParsedCallback<T> {
    void onSuccess(String traceId, Headers headers, Object result);

    void onFailure(int code, String message, Throwable error);
}
