/*
 * Holds the settings for one long-lived connection: the user id, retry and queue limits, timeouts,
 * suppliers for the server address, atom config and sign, an RSA manager, and a factory for new
 * connections. A caller builds one with a user id, sets the public fields, then passes it to
 * ConnectionManager.init, which checks maxRetries > 0 and maxQueueSize > maxRetries before storing
 * it.
 */
package connection;

import functions.Transformer;
import functions.ValueProvider;

import sign.SignPayload;

import connection2.Connection;
import connection2.HandshakeConnection;
import connection2.UaFactory;

import codec.PacketEncoder;
import codec.Timestamps;

import util.Environment;

import logging.LoggingListener;

import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONObject;

import address.HostAddress;

import crypto.RsaManager;

public class ConnectionConfig {
    public final Timestamps userId;
    /**
     * env
     */
    public Environment environment = Environment.DEFAULT;
    public ScheduledExecutorService scheduler;
    public ValueProvider<HostAddress> ipSupplier;
    public ValueProvider<JSONObject> atomConfigSupplier;
    public RsaManager rsaManager;
    public Transformer<SignPayload, String> signValidator;
    public boolean signEnabled = false;
    public int maxRetries = 10;
    public int connectTimeout = 5000;
    public int readTimeout = 5000;
    public int writeTimeout = 5000;
    public int heartbeatTimeout = 5000;
    public int maxQueueSize = 200;
    /**
     * ua 工厂
     */
    public UaFactory uaFactory = defaultFactory;

    /**
     * A static final set when the class loads, so it exists before any constructor runs and
     * uaFactory never starts out null; the lambda's parameter is the PacketEncoder that createUa
     * receives.
     */
    public static final UaFactory defaultFactory = uid -> createUa(uid);

    /**
     * Every connection from the default factory gets a LoggingListener tagged with the simple class
     * name.
     */
    public static Connection createUa(PacketEncoder encoder) {
        Connection connection = new HandshakeConnection(encoder);
        connection.addListener(
                new LoggingListener(HandshakeConnection.class.getSimpleName()));
        return connection;
    }

    public ConnectionConfig(Timestamps userId) {
        this.userId = userId;
    }
}
