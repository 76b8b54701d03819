/*
 * Default protocol and payload-type values, held as 16-bit unsigned numbers.
 */
package constants;

import com.wellara.conn.core.uint.UInt16;

public final class DefaultConstants {
    public static final UInt16 PROTOCOL = UInt16.of(0x494B);
    public static final UInt16 PAYLOAD_TYPE = UInt16.of(2);

    private DefaultConstants() {
    }
}
