package app.msg;

import android.text.TextUtils;
import android.util.Log;

import logging.Logger2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A "*" in eventType or msgType matches any value. Otherwise the match must be exact, and null
 * matches only null.
 */
public class Subscriber {
    public String eventType;
    public String msgType;
    public MsgCallback callback;

    public Subscriber(String eventType, String msgType, MsgCallback callback) {
        this.eventType = eventType;
        this.msgType = msgType;
        this.callback = callback;
    }

    public final boolean matches(String eventType, String msgType) {
        boolean matchedEvent = TextUtils.equals(this.eventType, "*")
                || TextUtils.equals(this.eventType, eventType);

        boolean matchedMsgType = TextUtils.equals(this.msgType, "*")
                || TextUtils.equals(this.msgType, msgType);

        return matchedEvent && matchedMsgType;
    }

    /**
     * msgObj is shared with the caller and with later subscribers. Each matching entry replaces
     * its "ms" before the callback runs.
     */
    public void dispatch(String eventType, JSONArray msgArray, JSONObject msgObj) {
        if (msgArray != null && msgArray.length() >= 1) {
            for (int i = 0, msgLength = msgArray.length(); i < msgLength; i++) {
                JSONObject innerMsgObj = msgArray.optJSONObject(i);

                String msgType = innerMsgObj.optString("tp");
                if (this.matches(eventType, msgType)) {
                    // The callback sees "ms" holding only the matched entry. With two matching
                    // entries it is called twice, each time with one entry.
                    JSONArray newMsgArray = new JSONArray();
                    newMsgArray.put(innerMsgObj);
                    try {
                        msgObj.put("ms", newMsgArray);
                    } catch (JSONException e) {
                        // If the put fails, the callback still runs with whatever "ms" already
                        // held.
                        Logger2.error("MsgDispatcher", "\u66f4\u65b0ms\u5931\u8d25 -> " + Log.getStackTraceString(e));
                    }
                    callback.onMessage(msgObj);
                }

            }
        } else {
            // When "ms" is absent or empty, the message type counts as "". So only subscribers
            // registered with "" or "*" receive it.
            if (matches(eventType, "")) {
                callback.onMessage(msgObj);
            }
        }
    }
}
