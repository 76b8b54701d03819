package app.msg;

import org.json.JSONObject;

/**
 * Receives the whole message object. For messages with entries, "ms" holds only the matched entry.
 */
public interface MsgCallback {
    void onMessage(JSONObject jsonObject);
}
