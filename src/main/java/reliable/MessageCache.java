package reliable;

import java.util.LinkedHashMap;
import java.util.Map;

/** The keys of the last capacity messages seen. */
public class MessageCache {
    public final int capacity;
    private final Map<String, Boolean> keys;

    public MessageCache(int capacity) {
        this.capacity = capacity;
        this.keys = new LinkedHashMap<String, Boolean>(16, 0.75f, false) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<String, Boolean> eldest) {
                return size() > MessageCache.this.capacity;
            }
        };
    }

    /** False when the key was already there. */
    public synchronized boolean add(String key) {
        return keys.put(key, Boolean.TRUE) == null;
    }

    public synchronized void remove(String key) {
        keys.remove(key);
    }
}
