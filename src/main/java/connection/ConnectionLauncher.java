/*
 * Keeps at most one connection, made by ConnectionManager.createUa2, and serialises launch and
 * shutdown through the object's lock.
 */
package connection;

import codec.PacketEncoder;

import connection2.Connection;

/**
 * Holds the one running connection: launch(user) starts it for a user, shutdown() shuts it down.
 */
public class ConnectionLauncher {
    private volatile Connection connection;

    public Connection getConnection() {
        return connection;
    }

    public synchronized void launch(PacketEncoder encoder) {
        Connection current = connection;
        // A live connection for the same uid is reused and only asked to connect again; any other
        // case replaces it.
        if (current != null && current.getUser().uid == encoder.uid && !current.isShutdown()) {
            current.connect("launch");
            return;
        }
        shutdown();
        connection = ConnectionManager.createUa2(encoder);
        connection.connect("launch");
    }

    public synchronized void shutdown() {
        Connection current = connection;
        // Cleared first, so getConnection doesn't return a connection that is being shut down.
        connection = null;
        if (current != null) {
            current.shutdown();
        }
    }
}
