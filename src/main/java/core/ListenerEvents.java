/*
 * Offers one static method per connection event, each taking the listener plus that event's
 * arguments. Every body is empty, so calling any of them has no effect on the listener or on
 * anything else, and forwarding an event here is the same as dropping it.
 */
package core;

import address.HostAddress;

/**
 * The default (empty) handling of each ConnectionListener event, for listeners that forward to it.
 */
public final class ListenerEvents {
    /**
     * The private constructor blocks instantiation, which leaves the static methods as the whole
     * surface.
     */
    private ListenerEvents() {
    }

    public static void onAutoClosed(ConnectionListener listener, Throwable cause) {
    }

    public static void onChannelActive(ConnectionListener listener) {
    }

    public static void onChannelInactive(ConnectionListener listener) {
    }

    /**
     * onClose, onOpen, onConnectSuccess, onConnectFailure, onExceptionCaught and onMessageReceived
     * have no method of the same name in ConnectionListener; like the rest, they do nothing.
     */
    public static void onClose(ConnectionListener listener) {
    }

    public static void onClosedManually(ConnectionListener listener) {
    }

    /**
     * onConnectFailed and onConnectFailure take the same cause and cost, and both ignore them.
     */
    public static void onConnectFailed(ConnectionListener listener, Throwable cause, long cost) {
    }

    public static void onConnectFailure(ConnectionListener listener, Throwable cause, long cost) {
    }

    public static void onConnectStart(ConnectionListener listener, HostAddress address, long cost) {
    }

    public static void onConnectSuccess(ConnectionListener listener, HostAddress address, long cost) {
    }

    public static void onConnected(ConnectionListener listener, HostAddress address, long cost) {
    }

    public static void onException(ConnectionListener listener, Throwable cause) {
    }

    public static void onExceptionCaught(ConnectionListener listener, Throwable cause) {
    }

    public static void onHandshakeException(ConnectionListener listener, Throwable cause, long cost) {
    }

    public static void onHandshaked(ConnectionListener listener) {
    }

    public static void onIdle(ConnectionListener listener) {
    }

    public static void onMessage(ConnectionListener listener, Message2 message) {
    }

    public static void onMessageReceived(ConnectionListener listener, Message2 message) {
    }

    public static void onOpen(ConnectionListener listener) {
    }

    public static void onReconnect(ConnectionListener listener) {
    }

    public static void onServerAddressFound(ConnectionListener listener, HostAddress address, long cost) {
    }

    public static void onServerAddressNotFound(ConnectionListener listener, HostAddress address, long cost) {
    }

    public static void onShutdown(ConnectionListener listener) {
    }

    public static void onStartHandshake(ConnectionListener listener) {
    }

    public static void onUserEvent(ConnectionListener listener, Object event) {
    }
}
