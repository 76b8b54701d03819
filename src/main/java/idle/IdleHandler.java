package idle;

import connection2.Connection;

import core.ConnectionListener;

import io.netty.channel.Channel;

import logging.Logger2;

/**
 * Keeps the connection up: a channel that went inactive is connected again, and a channel that
 * failed (read timeout, decode error) is closed so that happens.
 */
public class IdleHandler implements ConnectionListener {
    public final Connection connection;

    public IdleHandler(Connection connection) {
        this.connection = connection;
    }

    @Override
    public void onChannelInactive() {
        connection.reconnect("channel inactive");
    }

    @Override
    public void onException(Throwable cause) {
        Logger2.warn("IdleHandler", "close channel on " + cause);
        Channel channel = connection.connector.getChannel();
        if (channel != null) {
            channel.close();
        }
    }
}
