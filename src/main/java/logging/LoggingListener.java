/*
 * Turns each connection callback into one Logger2 line under the tag given at construction.
 * Channel changes, connects and shutdown log at info, connect failures and exceptions at warn, and
 * messages and user events at debug.
 */
package logging;

import address.HostAddress;

import core.ConnectionListener;
import core.Message2;

import logging.Logger2;

/** Logs the events of a connection under one tag. */
public class LoggingListener implements ConnectionListener {
    public final String tag;

    public LoggingListener(String tag) {
        this.tag = tag;
    }

    @Override
    public void onChannelActive() {
        Logger2.i(tag, "channel active");
    }

    @Override
    public void onChannelInactive() {
        Logger2.i(tag, "channel inactive");
    }

    @Override
    public void onMessage(Message2 message) {
        Logger2.debug(tag, "message: " + message);
    }

    @Override
    public void onConnected(HostAddress address, long cost) {
        // The cost comes from the caller and is printed with an "ms" suffix, so 120 reads "in
        // 120ms".
        Logger2.i(tag, "connected " + address + " in " + cost + "ms");
    }

    @Override
    public void onConnectFailed(Throwable cause, long cost) {
        Logger2.warn(tag, "connect failed in " + cost + "ms: " + cause);
    }

    @Override
    public void onException(Throwable cause) {
        Logger2.warn(tag, "exception: " + cause);
    }

    @Override
    public void onShutdown() {
        Logger2.i(tag, "shutdown");
    }

    @Override
    public void onUserEvent(Object event) {
        Logger2.debug(tag, "event: " + event);
    }
}
