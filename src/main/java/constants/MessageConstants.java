/*
 * Result codes of connection messages: zero means success, and 601 to 604 name expired keys, a
 * server reboot or a needed reload. MESSAGE_TYPE is a separate 16-bit constant.
 */
package constants;

import com.wellara.conn.core.uint.UInt16;

public final class MessageConstants {
    public static final UInt16 SUCCESS = UInt16.ZERO;
    public static final UInt16 RSA_KEY_EXPIRED = UInt16.of(601);
    public static final UInt16 RC4_EXPIRED = UInt16.of(602);
    public static final UInt16 SERVER_REBOOT = UInt16.of(603);
    public static final UInt16 NEED_RELOAD = UInt16.of(604);
    public static final UInt16 MESSAGE_TYPE = UInt16.of(1);

    private MessageConstants() {
    }
}
