/*
 * Binds to a Connection through attach, then reconnects it on request, giving a reason.
 */
package reconnect;

import connection2.Connection;

public interface ReconnectPolicy {
    void attach(Connection connection);

    void reconnect(String reason);
}
