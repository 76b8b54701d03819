package connection;

import codec.PacketEncoder;

import connection2.Connection;

/**
 * Holds the one running connection: c(user) starts it for a user, b() shuts it down.
 */
public class ConnectionLauncher {
    private volatile Connection connection;

    public Connection getConnection() {
        return connection;
    }

    public synchronized void c(PacketEncoder encoder) {
        Connection current = connection;
        if (current != null && current.getUser().uid == encoder.uid && !current.isShutdown()) {
            current.connect("launch");
            return;
        }
        b();
        connection = ConnectionManager.createUa2(encoder);
        connection.connect("launch");
    }

    public synchronized void b() {
        Connection current = connection;
        connection = null;
        if (current != null) {
            current.shutdown();
        }
    }
}
