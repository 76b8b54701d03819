/*
 * Acts both as the reconnect policy and as a listener on the connection it is attached to.
 * reconnect schedules connect through the RetryPolicy on ConnectionManager's scheduler. A
 * successful connect resets the backoff, and shutdown cancels pending retries.
 */
package reconnect;

import address.HostAddress;

import connection.ConnectionManager;
import connection2.Connection;

import core.ConnectionListener;

import timing.RetryPolicy;

/**
 * Connects again after a backoff delay; a successful connect resets the backoff.
 */
public class BackoffReconnectPolicy implements ReconnectPolicy, ConnectionListener {
    public final RetryPolicy retryPolicy;
    public volatile Connection connection;

    public BackoffReconnectPolicy(long initialMs, float factor, long maxMs) {
        this.retryPolicy = new RetryPolicy(initialMs, factor, maxMs);
    }

    @Override
    public void attach(Connection connection) {
        this.connection = connection;
        // Registering itself as a listener is what lets onConnected and onShutdown reach this
        // policy.
        connection.addListener(this);
    }

    @Override
    public void reconnect(String reason) {
        // Reading the volatile field once keeps the null check and the scheduled lambda on the
        // same Connection. Before attach, the call does nothing.
        Connection connection = this.connection;
        if (connection != null) {
            retryPolicy.retry(ConnectionManager.getScheduler(), () -> connection.connect(reason));
        }
    }

    @Override
    public void onConnected(HostAddress address, long cost) {
        retryPolicy.reset();
    }

    @Override
    public void onShutdown() {
        retryPolicy.cancel();
    }
}
