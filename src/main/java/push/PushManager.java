/*
 * Routes push messages from the connection to PushEventBus, with an acknowledgement handshake for
 * tasks marked needack. A PUSH_RECEIVE of the payload type publishes plain tasks at once, parks
 * needack tasks in pendingAcks, and sends one PUSH_ACK listing their ids; other PUSH_RECEIVE types
 * publish every object directly. A later PUSH_ACK_RESPONSE publishes each parked task it names, so
 * a needack task reaches observers only after that response. setClient must be called before
 * messages arrive, and an optional AckStatusListener sees the ids sent, the send results and the
 * confirmations.
 */
package push;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import connection2.Connection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import core.ConnectionListener;
import core.ListenerEvents;
import core.Message2;

import address.HostAddress;

import util.ConnectionUtils;
import logging.Logger2;

import constants.ConnectionConstants;
import constants.DefaultConstants;

public class PushManager implements ConnectionListener {
    public static final PushManager instance = new PushManager();

    public static PushManager getInstance() {
        return instance;
    }

    /**
     * Tasks awaiting the server's ack response, keyed by taskid; emptied when the channel goes
     * inactive or an ack write fails, so those tasks are never published.
     */
    public final Map<String, JSONObject> pendingAcks = new ConcurrentHashMap<>();
    public Connection client;

    public volatile AckStatusListener ackListener;

    public PushManager setClient(Connection client) {
        this.client = client;

        return this;
    }

    /**
     * Records every non-empty taskid in the response for the listener, but publishes only the
     * tasks still parked; an id already published, cleared or never parked is only listed.
     */
    private void confirmAck(final List<String> taskIdList, JSONObject taskJson) {
        String taskId = taskJson.optString("taskid");

        if (!TextUtils.isEmpty(taskId)) {
            taskIdList.add(taskId);

            if (pendingAcks.containsKey(taskId)) {
                JSONObject push = pendingAcks.remove(taskId);
                publish(push);
            }
        }
    }

    public static void publish(JSONObject push) {
        PushEventBus.getInstance().post(push);
    }

    // Tasks that need an ack are held back until the server confirms them.
    private void collectAckTask(List<String> taskIdList, JSONObject taskJson) {
        if (!taskJson.optBoolean("needack", false)) {
            publish(taskJson);
            return;
        }

        String taskId = taskJson.optString("taskid");

        // A needack task without a taskid is neither parked nor published.
        if (!TextUtils.isEmpty(taskId)) {
            taskIdList.add(taskId);
            pendingAcks.put(taskId, taskJson);
        }
    }

    @Override
    public void onMessage(Message2 message) {
        if (ConnectionConstants.PUSH_RECEIVE.equals(message.cmd)) {
            Logger2.debug("Push", "收到推送消息~");
            if (DefaultConstants.PAYLOAD_TYPE.equals(message.msgType)) {
                final List<String> taskIdList = new ArrayList<>();

                // taskIdList collects only the ids of parked tasks; if every task was plain, no
                // ack is sent.
                ConnectionUtils.forEachJsonObject(message.body, taskJson -> collectAckTask(taskIdList, taskJson));

                if (!taskIdList.isEmpty()) {
                    Logger2.debug("Push", "needAckList = " + taskIdList.toString());

                    if (ackListener != null) {
                        ackListener.onAckSent(client.getUser().uid, taskIdList);
                    }

                    String payload = buildAckPayload(taskIdList);

                    Message2 msg = client.createMessage(ConnectionConstants.PUSH_ACK);
                    msg.msgType = DefaultConstants.PAYLOAD_TYPE;
                    // The ack carries the received message's seq.
                    msg.seq = message.seq;
                    msg.body = ConnectionUtils.encode(payload);

                    client.writeMessage(msg, new Connection.ConnectCallback() {
                        @Override
                        public void onFailure(int code, Throwable throwable) {
                            Logger2.error("Push", "推送ACK消息发送失败，code: " + code, throwable);

                            // A failed write drops the parked tasks, so they are not published
                            // even if a response later names them; the listener gets error code 1.
                            for (String taskId : taskIdList) {
                                pendingAcks.remove(taskId);
                            }

                            if (ackListener != null) {
                                ackListener.onAckResult(client.getUser().uid, taskIdList, 1, throwable);
                            }
                        }

                        @Override
                        public void onSuccess() {
                            Logger2.i("Push", "推送ACK消息发送完成");

                            // Success reports code 0; the parked tasks stay until a
                            // PUSH_ACK_RESPONSE publishes them.
                            if (ackListener != null) {
                                ackListener.onAckResult(client.getUser().uid, taskIdList, 0, null);
                            }
                        }
                    });
                }
            } else {
                // For other message types needack is ignored and each object is published
                // directly.
                ConnectionUtils.forEachJsonObject(message.body, taskJson -> publish(taskJson));
            }
        } else if (ConnectionConstants.PUSH_ACK_RESPONSE.equals(message.cmd)) {
            final List<String> taskIdList = new ArrayList<>();

            ConnectionUtils.forEachJsonObject(message.body, taskJson -> confirmAck(taskIdList, taskJson));
            Logger2.debug("Push", "收到推送ACK响应，taskList = " + taskIdList.toString());
            if (ackListener != null) {
                ackListener.onAckReceived(client.getUser().uid, taskIdList);
            }
        }
    }

    /**
     * Wraps each id in its own object under taskid, so [a, b] becomes [{taskid: a}, {taskid: b}],
     * and lets the client frame the array as a batch payload; a JSONException is rethrown
     * unchecked.
     */
    public final String buildAckPayload(final Iterable<String> taskIdList) {
        JSONArray array = new JSONArray();
        for (String ack : taskIdList) {
            try {
                JSONObject json = new JSONObject();
                json.put("taskid", ack);
                array.put(json);
            } catch (JSONException e) {
                throw new RuntimeException("impossible", e);
            }
        }

        return client.buildBatchPayload(array);
    }

    public void setOnPushAckStatusChangedListener(AckStatusListener ackListener) {
        this.ackListener = ackListener;
    }

    /**
     * The remaining connection events are handed to ListenerEvents with this manager as the
     * source.
     */
    @Override
    public void onStartHandshake() {
        ListenerEvents.onStartHandshake(this);
    }

    @Override
    public void onHandshaked() {
        ListenerEvents.onHandshaked(this);
    }

    @Override
    public void onClosedManually() {
        ListenerEvents.onClosedManually(this);
    }

    @Override
    public void onChannelInactive() {
        // Parked tasks do not survive the channel going inactive; they are dropped unpublished.
        pendingAcks.clear();
    }

    @Override
    public void onAutoClosed(Throwable cause) {
        ListenerEvents.onAutoClosed(this, cause);
    }

    @Override
    public void onHandshakeException(Throwable cause, long connectedTime) {
        ListenerEvents.onHandshakeException(this, cause, connectedTime);
    }

    @Override
    public void onServerAddressNotFound(HostAddress address, long connectedTime) {
        ListenerEvents.onServerAddressNotFound(this, address, connectedTime);
    }

    @Override
    public void onServerAddressFound(HostAddress address, long connectedTime) {
        ListenerEvents.onServerAddressFound(this, address, connectedTime);
    }

    @Override
    public void onUserEvent(Object event) {
        ListenerEvents.onUserEvent(this, event);
    }

    public interface AckStatusListener {
        void onAckResult(long userId, List<String> taskIdList, int errorCode, Throwable cause);

        void onAckReceived(long userId, List<String> taskIdList);

        void onAckSent(long userId, List<String> taskIdList);
    }
}
