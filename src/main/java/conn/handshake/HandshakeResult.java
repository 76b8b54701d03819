/*
 * Holds one handshake outcome as final fields: whether it succeeded, its 16-bit result code and
 * its cost. toString prints all three.
 */
package conn.handshake;

import com.wellara.conn.core.uint.UInt16;

/** Posted as a user event when a handshake answer came. */
public class HandshakeResult {
    public final boolean success;
    public final UInt16 code;
    public final long cost;

    public HandshakeResult(boolean success, UInt16 code, long cost) {
        this.success = success;
        this.code = code;
        this.cost = cost;
    }

    @Override
    public String toString() {
        return "HandshakeResult{success=" + success + ", code=" + code + ", cost=" + cost + "}";
    }
}
