package querycallback;

import java.util.Map;

/** Answer of an atom params query for all of a provider's names. */
public interface ParamsCallback {
    void onResult(Map<String, String> values);
}
