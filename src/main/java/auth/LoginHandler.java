package auth;

import connection2.Connection;

import core.ConnectionListener;

import io.netty.channel.Channel;

import timing.HeartbeatEvent;

import logging.Logger2;

/**
 * A handshake or login that got no answer in time closes the channel, so the connection starts
 * over (IdleHandler connects again).
 */
public class LoginHandler implements ConnectionListener {
    public final Connection connection;

    public LoginHandler(Connection connection) {
        this.connection = connection;
    }

    @Override
    public void onUserEvent(Object event) {
        if (event instanceof HeartbeatEvent && ((HeartbeatEvent) event).type != HeartbeatEvent.SUBSCRIBE) {
            Logger2.warn("LoginHandler", "no answer in time: " + event);
            Channel channel = connection.connector.getChannel();
            if (channel != null) {
                channel.close();
            }
        }
    }
}
