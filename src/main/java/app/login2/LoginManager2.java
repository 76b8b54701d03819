/*
 * Drives login over a Connection. doLogin builds a request from ConnectionManager's config, adds a
 * reload flag if one is pending, sends it and schedules a heartbeat event on the TimeoutScheduler.
 * Incoming messages reach onMessage: a login command goes to onLoginResponse, which cancels the
 * heartbeat and resets the retry policy. On success it sets loggedIn and parses the body for a
 * group id; on failure it schedules another doLogin through retryTimer. Any other message carrying
 * NEED_RELOAD sets reloadPending so the next request carries is_reload. The remaining listener
 * callbacks are forwarded to ListenerEvents, and channel loss or shutdown clears loggedIn.
 */
package app.login2;

import connection.ConnectionManager;
import connection2.Connection;

import timing.TimeoutScheduler;
import timing.RetryPolicy;
import timing.HeartbeatEvent;

import util.ConnectionUtils;
import logging.Logger2;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import core.ConnectionListener;
import core.ListenerEvents;
import core.Message2;

import address.HostAddress;

import constants.ConnectionConstants;
import constants.MessageConstants;

public class LoginManager2 implements ConnectionListener {

    public final Connection session;
    public final TimeoutScheduler heartbeat;
    public final RetryPolicy retryTimer;
    /**
     * Set true only by a successful login response; cleared by onChannelInactive and onShutdown.
     */
    public volatile boolean loggedIn;

    /**
     * Taken at each doLogin so the duration posted with the login result covers only the latest
     * attempt.
     */
    public volatile long startTime;
    /**
     * Set by a NEED_RELOAD message and consumed by the next doLogin, so at most one request
     * carries the reload flag per signal.
     */
    public volatile boolean reloadPending;

    /**
     * When true, the next login response is dropped and the flag cleared; each doLogin clears it
     * first.
     */
    public volatile boolean ignoreResponse;

    public LoginManager2(Connection session) {
        this.retryTimer = new RetryPolicy(400, 1.5F, 2000);

        // The heartbeat delay equals the manager's write timeout in milliseconds; doLogin arms it
        // and onLoginResponse or onShutdown cancels it.
        this.heartbeat = new TimeoutScheduler(ConnectionManager.getScheduler(), ConnectionManager.getWriteTimeout(),
            TimeUnit.MILLISECONDS);

        this.startTime = ConnectionUtils.now();
        this.reloadPending = false;

        this.ignoreResponse = false;

        this.session = session;
    }

    /**
     * Runs when the heartbeat timer fires before a login response cancels it, posting the
     * scheduler's current delay as a user event.
     */
    private void sendHeartbeat() {
        this.session.postUserEvent(
            new HeartbeatEvent(1, this.heartbeat.getDelay()));
    }

    /**
     * Callback from parseBody; optString yields an empty string when gid is absent, and that value
     * is still stored on the session.
     */
    private void onLoginData(JSONObject data) {
        String gid = data.optString("gid");

        Logger2.i("Login", "login result, gid: " + gid + ", retCode: " + data.optInt("retcode"));

        this.session.setGroupId(gid);
    }

    @Override
    public void onConnectStart(HostAddress host, long delay) {
        ListenerEvents.onConnectStart(this, host, delay);
    }

    @Override
    public void onChannelInactive() {
        this.loggedIn = false;
    }

    @Override
    public void onMessage(Message2 message) {
        if (ConnectionConstants.LOGIN.equals(message.cmd)) {
            onLoginResponse(message);
            return;
        }

        if (message.code.equals(MessageConstants.NEED_RELOAD)) {
            this.reloadPending = true;
        }
    }

    @Override
    public void onConnected(HostAddress host, long delay) {
        ListenerEvents.onConnected(this, host, delay);
    }

    @Override
    public void onShutdown() {
        this.loggedIn = false;

        this.retryTimer.cancel();
        this.heartbeat.cancel();
    }

    @Override
    public void onChannelActive() {
        ListenerEvents.onChannelActive(this);
    }

    @Override
    public void onIdle() {
        ListenerEvents.onIdle(this);
    }

    @Override
    public void onException(Throwable thr) {
        ListenerEvents.onException(this, thr);
    }

    @Override
    public void onConnectFailed(Throwable thr, long delay) {
        ListenerEvents.onConnectFailed(this, thr, delay);
    }

    public void doLogin() {
        /* Reset the ignore response flag. */
        this.ignoreResponse = false;

        /* Start timing the login. */
        this.startTime = ConnectionUtils.now();

        /* Build and send the login request. */
        JSONObject content = ConnectionManager.getAtomConfig();

        // Clearing the flag right after marking ensures a retry triggered by a failure does not
        // resend is_reload.
        if (this.reloadPending) {
            markReload(content);
            this.reloadPending = false;
        }

        this.session.sendRequest(ConnectionConstants.LOGIN, content, new Connection.ConnectCallback() {
            @Override
            public void onSuccess() {
                Logger2.i("Login", "login send success");
            }

            @Override
            public void onFailure(int errorCode, Throwable t) {
                Logger2.error("Login", "login send failed", t);
            }
        });

        // Armed after the send is queued; a login response cancels it before the heartbeat event
        // fires.
        this.heartbeat.schedule(LoginManager2.this::sendHeartbeat);
    }

    public final void markReload(JSONObject content) {
        try {
            content.put("is_reload", true);
        } catch (JSONException e) {
            throw new RuntimeException("impossible", e);
        }
    }

    @Override
    public void onUserEvent(Object message) {
        ListenerEvents.onUserEvent(this, message);
    }

    /**
     * onLoginResponse 处理
     *
     * @param message 响应消息
     */
    public final void onLoginResponse(Message2 message) {
        Logger2.i("Login", "login response: " + message);

        // A dropped response leaves the heartbeat and retry state untouched.
        if (this.ignoreResponse) {
            this.ignoreResponse = false;
            return;
        }

        // Both run before the success check, so either outcome stops the pending heartbeat and
        // restarts the retry sequence.
        this.retryTimer.reset();
        this.heartbeat.cancel();

        if (ConnectionUtils.isSuccess(message)) {
            this.loggedIn = true;
            requestGid(message);
        } else {
            Logger2.warn("Login", "login failed, reLogin");
            scheduleRelogin();
        }

        // The duration runs from the latest doLogin; the posted success flag compares the code
        // with SUCCESS, separate from the isSuccess check above.
        long duration = ConnectionUtils.now() - this.startTime;

        /* Broadcast the login result. */
        this.session.postUserEvent(new LoginResult(MessageConstants.SUCCESS.equals(message.code), message.code, duration));
    }

    public final void requestGid(Message2 message) {
        ConnectionUtils.parseBody(message.body, this::onLoginData);
    }

    public final void scheduleRelogin() {
        // Each failed response leads here, and the retried doLogin sends again and re-arms the
        // heartbeat.
        this.retryTimer.retry(ConnectionManager.getScheduler(), this::doLogin);
    }
}
