/*
 * Contract for opening a Netty channel to an address, reporting through Connection, and cancelling
 * attempts.
 */
package app.connect;

import connection2.Connection;

import io.netty.channel.Channel;

import io.netty.bootstrap.Bootstrap;

public interface ConnectStrategy {

    Channel getChannel();

    void connect(Bootstrap config, Connection connection);

    void cancel();

    boolean isConnecting();
}
