package querycallback;

/** Answer of an atom params query for one name. */
public interface ParamCallback {
    void onResult(String value);
}
