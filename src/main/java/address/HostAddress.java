/*
 * Holds a long-connection server address as a fixed host and port pair, compared by value so it
 * can key maps and sets, and printed as host:port.
 */
package address;

import android.text.TextUtils;

/**
 * A long-connection server address, "host:port" in its text form.
 */
public class HostAddress {
    public final String host;
    public final int port;

    public HostAddress(String host, int port) {
        this.host = host;
        this.port = port;
    }

    /**
     * Accepts a non-null address with a non-empty host and a port from 1 to 65535, so port 0 or
     * 70000 fails.
     */
    public static boolean isValid(HostAddress address) {
        return address != null && !TextUtils.isEmpty(address.host) && address.port > 0 && address.port <= 65535;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof HostAddress)) {
            return false;
        }
        HostAddress other = (HostAddress) o;
        return port == other.port && TextUtils.equals(host, other.host);
    }

    @Override
    public int hashCode() {
        // Matches equals: equal hosts and ports give equal hashes, and a null host counts as 0,
        // just as two null hosts compare equal.
        return (host == null ? 0 : host.hashCode()) * 31 + port;
    }

    @Override
    public String toString() {
        return host + ":" + port;
    }
}
