package request;

import com.google.gson.Gson;

/**
 * Parses a response body as JSON into the target class; parse returns whether a result was made.
 */
public class ResponseParser<T> {
    private static final Gson GSON = new Gson();
    private final Class<T> targetClass;
    private T result;

    public ResponseParser(Class<T> targetClass) {
        this.targetClass = targetClass;
    }

    public Class<T> targetClass() {
        return targetClass;
    }

    public boolean parse(String body) {
        try {
            result = GSON.fromJson(body, targetClass);
        } catch (Exception e) {
            result = null;
        }
        return result != null;
    }

    public T result() {
        return result;
    }
}
