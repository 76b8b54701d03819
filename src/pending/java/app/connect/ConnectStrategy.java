package app.connect;

import connection2.Connection;

import io.netty.channel.Channel;

import bootstrap.BootstrapConfig;

/**
 * Connect results are reported through the Connection callback rather than returned.
 */
public interface ConnectStrategy {

    Channel getChannel();

    void connect(BootstrapConfig config, Connection connection);

    void cancel();

    boolean isConnecting();
}
