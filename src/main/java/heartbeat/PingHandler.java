/*
 * Runs a repeating ping tied to the connection's state. A successful LoginResult arriving as a
 * user event schedules the ping on ConnectionManager's shared scheduler, first after one interval
 * and then at that fixed rate. Losing the channel or shutting down cancels it. start and stop
 * share the task field under the object's lock.
 */
package heartbeat;

import com.wellara.conn.core.uint.UInt16;

import app.login2.LoginResult;

import connection.ConnectionManager;
import connection2.Connection;

import core.ConnectionListener;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import logging.Logger2;

/**
 * Sends a heartbeat (cmd) every intervalSeconds while logged in; stops when the channel goes.
 */
public class PingHandler implements ConnectionListener {
    public final Connection connection;
    public final int intervalSeconds;
    public final UInt16 cmd;
    private ScheduledFuture<?> task;

    public PingHandler(Connection connection, int intervalSeconds, UInt16 cmd) {
        this.connection = connection;
        this.intervalSeconds = intervalSeconds;
        this.cmd = cmd;
    }

    @Override
    public void onUserEvent(Object event) {
        if (event instanceof LoginResult && ((LoginResult) event).success) {
            start();
        }
    }

    @Override
    public void onChannelInactive() {
        stop();
    }

    @Override
    public void onShutdown() {
        stop();
    }

    private synchronized void start() {
        // Cancelling first means a second successful login replaces the schedule instead of
        // starting a second ping loop.
        stop();
        task = ConnectionManager.getScheduler().scheduleAtFixedRate(this::ping, intervalSeconds, intervalSeconds, TimeUnit.SECONDS);
    }

    private synchronized void stop() {
        if (task != null) {
            // false lets a ping that is already running finish; only later runs are dropped.
            task.cancel(false);
            task = null;
        }
    }

    private void ping() {
        connection.writeMessage(connection.createMessage(cmd), new Connection.ConnectCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(int errorCode, Throwable t) {
                // A failed ping is only logged, and the schedule keeps running.
                Logger2.warn("PingHandler", "ping failed, code: " + errorCode);
            }
        });
    }
}
