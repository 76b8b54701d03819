/*
 * Joins and leaves a live room over the connection that getChannel takes from the facade's
 * launcher, by sending subscribe, resubscribe and unsubscribe packets and matching each reply on
 * CHANNEL_NAME. subscribe() registers a SolroNor and a reply listener, then sends at once if the
 * channel is active. unsubscribe() removes both, adds its own reply listener, and sends when the
 * channel is or becomes active. A volatile pending flag for each direction decides which reply is
 * accepted. One TimeoutScheduler, shared by both directions, clears that flag and posts a
 * HeartbeatEvent when no reply comes. Each outcome is posted back to the connection as an
 * ExtendedMsg carrying the round-trip time.
 */
package subscribe;

import com.wellara.conn.core.uint.UInt16;
import com.wellara.facade.InKeConnFacade;

import connection.ConnectionManager;

import connection2.Connection;

import timing.TimeoutScheduler;
import timing.HeartbeatEvent;

import util.ConnectionUtils;
import logging.Logger2;

import solronor.SolroNor;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import message.ExtendedMsg;
import message.RequestMsg;
import message.ResponseMsg;

import core.ConnectionListener;
import core.ListenerEvents;
import core.Message2;

import address.HostAddress;

import constants.ConnectionConstants;

/**
 * Function 直播间订阅类
 */
public class Subscriber implements ConnectionListener {

    public final String logTag = "Subscriber-" + System.identityHashCode(this);
    public static final UInt16 SUBSCRIBE_ACTION = UInt16.of(0x0100);
    public static final UInt16 UNSUBSCRIBE_ACTION = UInt16.of(0x0200);
    public static final UInt16 RESUBSCRIBE_ACTION = UInt16.of(0x0300);
    /**
     * Built in the constructor from ConnectionManager's scheduler and heartbeat timeout, read as
     * milliseconds. ConnectionManager.init must have run first, or creating a Subscriber throws
     * IllegalStateException.
     */
    public final TimeoutScheduler timer =
            new TimeoutScheduler(ConnectionManager.getScheduler(), ConnectionManager.getHeartbeatTimeout(), TimeUnit.MILLISECONDS);
    /**
     * 是否处于订阅直播间等待服务器响应的状态
     */
    public volatile boolean subscribeSent;
    /**
     * 是否处于退订直播间等待服务器响应的状态
     */
    public volatile boolean unsubscribeSent;
    /**
     * The live id put into every packet; SubscribeParams.forLiveId derives the topic from its last
     * two characters.
     */
    public volatile String subscribeId;
    public volatile ConnectionListener subscribeListener;
    public volatile SolroNor channelHandler;

    public Subscriber(String subscribeId) {
        this.subscribeId = subscribeId;
    }

    /**
     * Every action goes out under the same command name, and both reply listeners accept only
     * messages whose cmd equals CHANNEL_NAME.
     */
    public Message2 buildSubscribePacket(Connection ua, UInt16 action, String liveId) {
        Message2 message = ua.createMessage(ConnectionConstants.CHANNEL_NAME);
        message.body = SubscribeParams.encode(action, SubscribeParams.forLiveId(liveId));
        return message;
    }

    public String getSubscribeIdValue() {
        return subscribeId;
    }

    /**
     * Does nothing when there is no connection. Otherwise it registers the SolroNor and a
     * response listener, and keeps references to both so unsubscribe() can remove them.
     */
    public void subscribe() {
        Connection ua = getChannel();
        if (ua == null) {
            return;
        }
        ua.addListener(this.channelHandler = new SolroNor(ua, this));
        // listen to subscribe msg
        ua.addListener(this.subscribeListener = new ConnectionListener() {

            // Starts as SUBSCRIBE_ACTION because the first send from subscribe() calls
            // sendSubscribe directly, not through onChannelActive, so nothing else sets this field
            // for it.
            private UInt16 lastAction = SUBSCRIBE_ACTION;
            private long sendTime;
            // Set by onReconnect and never cleared here, so every channel activation after the
            // first reconnect sends RESUBSCRIBE_ACTION.
            private boolean resubscribe;

            @Override
            public void onConnectStart(HostAddress address, long serverTimeCost) {
                ListenerEvents.onConnectStart(this, address, serverTimeCost);
            }

            @Override
            public void onReconnect() {
                resubscribe = true;
            }

            @Override
            public void onMessage(Message2 message) {
                // The pending flag limits this to the first CHANNEL_NAME message after a
                // successful send. A reply that arrives after a timeout, or when nothing is
                // pending, is ignored.
                if (ConnectionConstants.CHANNEL_NAME.equals(message.cmd) && subscribeSent) {
                    subscribeSent = false;
                    timer.cancel();
                    boolean success = ConnectionUtils.isSuccess(message);
                    // Elapsed time is now minus sendTime, which onUserEvent stamps on the
                    // RequestMsg that sendSubscribe posts. For example, a stamp at 1000 and a
                    // reply at 1180 report 180.
                    ua.postUserEvent(new ExtendedMsg(lastAction, success, message.seq, ConnectionUtils.now() - sendTime, getSubscribeId(Subscriber.this)));
                    if (success) {
                        Logger2.i(getLogTag(Subscriber.this), "subscribe success, prepared for business. Oh Ye!, subscribeID = " + getSubscribeId(Subscriber.this));
                    } else {
                        Logger2.warn(getLogTag(Subscriber.this), String.format(Locale.US, "subscribe fail, back msg = %s", message));
                    }
                }
            }

            @Override
            public void onConnected(HostAddress address, long serverTimeCost) {
                ListenerEvents.onConnectSuccess(this, address, serverTimeCost);
            }

            @Override
            public void onChannelInactive() {
                // Losing the channel cancels the pending timeout but leaves subscribeSent as it
                // is; the next onChannelActive sends again.
                timer.cancel();
            }

            @Override
            public void onChannelActive() {
                // Every channel activation sends again, so after a reconnect the subscription is
                // restored without the caller invoking subscribe().
                UInt16 action;
                if (resubscribe) {
                    action = RESUBSCRIBE_ACTION;
                } else {
                    action = Subscriber.this.SUBSCRIBE_ACTION;
                }
                this.lastAction = action;
                doSubscribe(Subscriber.this, ua, action);
            }

            @Override
            public void onShutdown() {
                ListenerEvents.onShutdown(this);
            }

            @Override
            public void onException(Throwable cause) {
                ListenerEvents.onExceptionCaught(this, cause);
            }

            @Override
            public void onConnectFailed(Throwable cause, long serverTimeCost) {
                ListenerEvents.onConnectFailure(this, cause, serverTimeCost);
            }

            @Override
            public void onUserEvent(Object evt) {
                if (evt instanceof RequestMsg) {
                    sendTime = ConnectionUtils.now();
                }
            }
        });

        // When the channel is inactive, nothing is sent here: the send happens from the listener's
        // onChannelActive, and the SolroNor is told through delaySubscribe.
        if (ua.isChannelActive()) {
            sendSubscribe(ua, SUBSCRIBE_ACTION);
        } else {
            channelHandler.delaySubscribe();
        }
    }

    /**
     * subscribeSent becomes true and the timeout starts only once the write reports success. A
     * failed write only logs, so it leaves no pending flag and no timer.
     */
    public final void sendSubscribe(final Connection ua, final UInt16 action) {
        Logger2.i(this.logTag, String.format(Locale.US, "channel active, start subscribe, subscribeID = %s, action = %s", subscribeId, action));
        ua.writeMessage(buildSubscribePacket(ua, action, subscribeId), new Connection.ConnectCallback() {
            @Override
            public void onSuccess() {
                subscribeSent = true;
                Logger2.i(getLogTag(Subscriber.this), String.format(Locale.US, "subscribe send success, subscribeID = %s, action = %s", getSubscribeId(Subscriber.this), action));
                timer.schedule(() -> onTimeout(action, ua));
            }

            @Override
            public void onFailure(int code, Throwable cause) {
                Logger2.error(getLogTag(Subscriber.this), String.format(Locale.US, "subscribe send fail, subscribeID = %s, action = %s", getSubscribeId(Subscriber.this), action), cause);
            }

            // On timeout the pending flag is cleared, so a late reply is dropped, and a
            // HeartbeatEvent is posted to the connection.
            private void onTimeout(UInt16 action, Connection ua) {
                subscribeSent = false;
                Logger2.warn(getLogTag(Subscriber.this), String.format(Locale.US, "subscribe timeout, subscribeID = %s, action = %s", getSubscribeId(Subscriber.this), action));
                ua.postUserEvent(new HeartbeatEvent(2, timer.getDelay()));
            }
        });
        // Posted after writeMessage is called; the reply listener stamps sendTime when it sees
        // this event, and that stamp marks the start of the round trip.
        ua.postUserEvent(new RequestMsg(subscribeId));
    }

    public void unsubscribe() {
        Connection ua = getChannel();
        if (ua == null) {
            return;
        }

        // Both references are set to null after removal. A second unsubscribe() therefore skips
        // these steps, but it still adds another reply listener and may send again.
        if (subscribeListener != null) {
            ua.removeListener(subscribeListener);
            subscribeListener = null;
        }
        if (channelHandler != null) {
            ua.removeListener(channelHandler);
            channelHandler.cancelSubscribe();
            channelHandler = null;
        }

        // This listener stays registered after the call and removes itself only on a successful
        // reply. After a failed reply or a timeout it remains and resends on every channel
        // activation.
        ua.addListener(new ConnectionListener() {
            private long sendTime;

            @Override
            public void onConnectStart(HostAddress serverAddress, long serverTimeCost) {
                ListenerEvents.onConnectStart(this, serverAddress, serverTimeCost);
            }

            @Override
            public void onReconnect() {
                ListenerEvents.onReconnect(this);
            }

            @Override
            public void onMessage(Message2 message) {
                // The subscribe listener has already been removed, so unsubscribeSent alone
                // decides whether this CHANNEL_NAME message is taken as the unsubscribe reply.
                if (ConnectionConstants.CHANNEL_NAME.equals(message.cmd) && isUnsubscribeSent(Subscriber.this)) {
                    setUnsubscribeSent(Subscriber.this, false);
                    // This is the same timer that subscribe sends use, so cancelling it here also
                    // cancels any subscribe timeout still pending.
                    getTimer(Subscriber.this).cancel();
                    boolean success = ConnectionUtils.isSuccess(message);
                    ua.postUserEvent(new ExtendedMsg(UNSUBSCRIBE_ACTION, success, message.seq, ConnectionUtils.now() - sendTime, getSubscribeId(Subscriber.this)));
                    if (success) {
                        Logger2.i(getLogTag(Subscriber.this), "unSubscribe success, subscribeID = " + getSubscribeId(Subscriber.this));
                        ua.removeListener(this);
                    } else {
                        Logger2.warn(getLogTag(Subscriber.this), String.format(Locale.US, "unSubscribe fail, back msg = %s", message));
                    }
                }
            }

            @Override
            public void onConnected(HostAddress serverAddress, long serverTimeCost) {
                ListenerEvents.onConnectSuccess(this, serverAddress, serverTimeCost);
            }

            @Override
            public void onChannelInactive() {
                getTimer(Subscriber.this).cancel();
            }

            @Override
            public void onChannelActive() {
                doUnsubscribe(Subscriber.this, ua);
            }

            @Override
            public void onShutdown() {
                ListenerEvents.onShutdown(this);
            }

            @Override
            public void onException(Throwable cause) {
                ListenerEvents.onExceptionCaught(this, cause);
            }

            @Override
            public void onConnectFailed(Throwable cause, long serverTimeCost) {
                ListenerEvents.onConnectFailure(this, cause, serverTimeCost);
            }

            @Override
            public void onUserEvent(Object evt) {
                // Stamped when sendUnsubscribe posts its ResponseMsg, so the ExtendedMsg above
                // reports the time from then until the reply.
                if (evt instanceof ResponseMsg) {
                    sendTime = ConnectionUtils.now();
                }
            }
        });

        // With an inactive channel, the send waits for onChannelActive of the listener just added.
        if (ua.isChannelActive()) {
            sendUnsubscribe(ua);
        }
    }

    /**
     * Works like sendSubscribe but with UNSUBSCRIBE_ACTION. unsubscribeSent and the timeout start
     * only after a successful write; on timeout the flag is cleared and a HeartbeatEvent is posted
     * with the timer's delay.
     */
    public final void sendUnsubscribe(final Connection ua) {
        Logger2.i(this.logTag, String.format(Locale.US, "channel active, start unSubscribe, subscribeID = %s", subscribeId));
        ua.writeMessage(buildSubscribePacket(ua, UNSUBSCRIBE_ACTION, subscribeId), new Connection.ConnectCallback() {
            @Override
            public void onSuccess() {
                setUnsubscribeSent(Subscriber.this, true);
                Logger2.i(getLogTag(Subscriber.this), String.format(Locale.US, "unSubscribe send success, subscribeID = %s", getSubscribeId(Subscriber.this)));
                timer.schedule(() -> onTimeout(ua));
            }

            @Override
            public void onFailure(int code, Throwable cause) {
                Logger2.error(getLogTag(Subscriber.this), String.format(Locale.US, "unSubscribe send fail, subscribeID = %s", getSubscribeId(Subscriber.this)), cause);
            }

            private void onTimeout(Connection ua) {
                setUnsubscribeSent(Subscriber.this, false);
                Logger2.warn(getLogTag(Subscriber.this), String.format(Locale.US, "unSubscribe timeout, subscribeID = %s", getSubscribeId(Subscriber.this)));
                ua.postUserEvent(new HeartbeatEvent(2, timer.getDelay()));
            }
        });
        ua.postUserEvent(new ResponseMsg(subscribeId));
    }

    /**
     * Looked up fresh on each call; a null result makes subscribe() and unsubscribe() return
     * without doing anything.
     */
    public static Connection getChannel() {
        return InKeConnFacade.getInstance().getLauncher().getConnection();
    }

    /**
     * These static accessors and the do* helpers let the anonymous listeners read and change this
     * Subscriber's fields and trigger its sends through Subscriber.this.
     */
    public static String getLogTag(Subscriber subscriber) {
        return subscriber.logTag;
    }

    public static String getSubscribeId(Subscriber subscriber) {
        return subscriber.subscribeId;
    }

    public static boolean isSubscribeSent(Subscriber subscriber) {
        return subscriber.subscribeSent;
    }

    public static boolean setSubscribeSent(Subscriber subscriber, boolean isSend) {
        return subscriber.subscribeSent = isSend;
    }

    public static TimeoutScheduler getTimer(Subscriber subscriber) {
        return subscriber.timer;
    }

    public static void doSubscribe(Subscriber subscriber, Connection ua, UInt16 action) {
        subscriber.sendSubscribe(ua, action);
    }

    public static boolean isUnsubscribeSent(Subscriber subscriber) {
        return subscriber.unsubscribeSent;
    }

    public static boolean setUnsubscribeSent(Subscriber subscriber, boolean isSend) {
        return subscriber.unsubscribeSent = isSend;
    }

    public static void doUnsubscribe(Subscriber subscriber, Connection ua) {
        subscriber.sendUnsubscribe(ua);
    }

    /**
     * The Subscriber's own listener callbacks pass each event, with this as the listener, to the
     * matching ListenerEvents helper and add no logic of their own.
     */
    @Override
    public void onConnectStart(HostAddress serverAddress, long serverTimeCost) {
        ListenerEvents.onConnectStart(this, serverAddress, serverTimeCost);
    }

    @Override
    public void onReconnect() {
        ListenerEvents.onReconnect(this);
    }

    @Override
    public void onMessage(Message2 message) {
        ListenerEvents.onMessageReceived(this, message);
    }

    @Override
    public void onConnected(HostAddress serverAddress, long serverTimeCost) {
        ListenerEvents.onConnectSuccess(this, serverAddress, serverTimeCost);
    }

    @Override
    public void onChannelInactive() {
        ListenerEvents.onChannelInactive(this);
    }

    @Override
    public void onChannelActive() {
        ListenerEvents.onChannelActive(this);
    }

    @Override
    public void onShutdown() {
        ListenerEvents.onShutdown(this);
    }

    @Override
    public void onException(Throwable cause) {
        ListenerEvents.onExceptionCaught(this, cause);
    }

    @Override
    public void onConnectFailed(Throwable cause, long serverTimeCost) {
        ListenerEvents.onConnectFailure(this, cause, serverTimeCost);
    }

    @Override
    public void onUserEvent(Object evt) {
        ListenerEvents.onUserEvent(this, evt);
    }

}
