package queryobserver;

import java.util.Map;

/** Watches all of a provider's params; gets the full values and the changed part. */
public interface AtomParamsObserver {
    void onValuesChanged(Map<String, String> values, Map<String, String> changedValues);
}
