package app.msg;

import util.ConnectionUtils;
import logging.Logger2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;


import core.Message2;

import org.json.JSONArray;
import org.json.JSONObject;

import tech.fenmeria.config.InkeConfig;

import validation.ValueValidator;

/**
 * Process-wide singleton. The listener list is copy-on-write, so listeners can be added or removed
 * while a dispatch is iterating; that dispatch keeps the list it started with.
 */
public class MsgCenter {
    public final static MsgCenter instance = new MsgCenter();
    public final List<Subscriber> listeners = new CopyOnWriteArrayList<>();

    public static MsgCenter getInstance() {
        return instance;
    }

    /**
     * Returns "" when the message has no "b" object. optString also gives "" when "ev" is missing,
     * so callers never get null here.
     */
    public static String getEventType(JSONObject msgObj) {
        JSONObject body = msgObj.optJSONObject("b");
        if (body == null) {
            return "";
        }
        return body.optString("ev");
    }

    /**
     * 监听消息
     *
     * @param event    事件类型，即b.ev字段
     * @param tag      消息类型，即ms[].tp字段
     * @param callback 回调
     */
    public void addListener(String event, String tag, MsgCallback callback) {
        // Duplicates are not checked: registering the same callback twice makes it fire twice per
        // matching entry.
        Subscriber newListener = new Subscriber(event, tag, callback);
        listeners.add(newListener);
    }

    /**
     * Compares by identity and removes every subscriber holding this callback.
     */
    public void removeListener(MsgCallback callback) {
        for (Subscriber subscriber : listeners) {
            if (subscriber.callback == callback) {
                listeners.remove(subscriber);
            }
        }
    }

    /**
     * Messages rejected by the validator are logged and dropped without reaching any listener.
     */
    private void dispatchIfGidMatch(ValueValidator<JSONObject> validator, JSONObject msgObj) {
        if (validator.test(msgObj)) {
            dispatch(msgObj);
        } else {
            Logger2.warn("MsgCenter", "\u53d1\u73b0gid\u4e0d\u4e00\u81f4\u7684\u6d88\u606f");
        }
    }

    public final void dispatch(JSONObject msgObj) {
        String eventType = getEventType(msgObj);
        // Read once, before any subscriber runs. Subscribers overwrite "ms" on msgObj, so later
        // subscribers still see every entry.
        JSONArray msgArray = msgObj.optJSONArray("ms");
        for (Subscriber subscriber : listeners) {
            subscriber.dispatch(eventType, msgArray, msgObj);
        }
    }

    public final void publish(Message2 msg, ValueValidator<JSONObject> validator) {
        // Teenager mode returns before logging or parsing, so no listener receives anything.
        if (InkeConfig.isTeenager) {
            // 未成年模式拦截消息
            return;
        }

        if (msg.text != null && !msg.text.isEmpty()) {
            Logger2.i("publishNewMsg", "msg.text: " + msg.text);
        }
        ConnectionUtils.parseMessage(msg.text, msgObj -> dispatchIfGidMatch(validator, msgObj));
    }
}
