/*
 * The handshake's service id, as a 16-bit unsigned value.
 */
package constants;

import com.wellara.conn.core.uint.UInt16;

public final class HandshakeConstants {
    public static final UInt16 SERVICE_ID = UInt16.of(1);

    private HandshakeConstants() {
    }
}
