/*
 * The protocol version number, held as a 16-bit unsigned value.
 */
package constants;

import com.wellara.conn.core.uint.UInt16;

public final class ProtocolConstants {
    public static final UInt16 VERSION = UInt16.of(1);

    private ProtocolConstants() {
    }
}
