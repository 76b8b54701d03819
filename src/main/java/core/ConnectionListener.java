/*
 * Declares the callbacks of one long connection's life: channel activity, messages, connecting and
 * reconnecting, the handshake, idling, errors, closing and server address lookup. Every body is
 * empty, so an implementation ignores whatever it does not override, and a method added here with
 * a default leaves existing listeners compiling.
 */
package core;

import address.HostAddress;

/**
 * Events of one long connection (connection2.Connection delivers them); every method has an empty
 * default, so a listener overrides only what it needs.
 */
public interface ConnectionListener {
    default void onChannelActive() {
    }

    default void onChannelInactive() {
    }

    default void onMessage(Message2 message) {
    }

    /**
     * The events that take a long cost pass it alongside the address or cause, and the defaults
     * drop both.
     */
    default void onChannelChanged(HostAddress address, long cost) {
    }

    default void onConnectStart(HostAddress address, long cost) {
    }

    default void onConnected(HostAddress address, long cost) {
    }

    default void onConnectFailed(Throwable cause, long cost) {
    }

    default void onReconnect() {
    }

    default void onIdle() {
    }

    default void onException(Throwable cause) {
    }

    default void onShutdown() {
    }

    default void onUserEvent(Object event) {
    }

    default void onStartHandshake() {
    }

    default void onHandshaked() {
    }

    default void onClosedManually() {
    }

    default void onAutoClosed(Throwable cause) {
    }

    default void onHandshakeException(Throwable cause, long cost) {
    }

    default void onServerAddressFound(HostAddress address, long cost) {
    }

    default void onServerAddressNotFound(HostAddress address, long cost) {
    }
}
