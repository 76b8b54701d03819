/*
 * Command codes of the long connection, as 16-bit unsigned values numbered consecutively from
 * 0x1001 to 0x1008. Each command is told apart by its number, so two commands must not share one.
 */
package constants;

import com.wellara.conn.core.uint.UInt16;

/** Commands of the long connection (numbers shared with the stand-in server, standin.im.ImPacket). */
public final class ConnectionConstants {
    public static final UInt16 PROTOCOL_VERSION = UInt16.of(0x1001);
    public static final UInt16 LOGIN = UInt16.of(0x1002);
    public static final UInt16 PING_INTERVAL = UInt16.of(0x1003);
    public static final UInt16 CHANNEL_NAME = UInt16.of(0x1004);
    public static final UInt16 ENTER_LIVE_CMD = UInt16.of(0x1005);
    public static final UInt16 PUSH_RECEIVE = UInt16.of(0x1006);
    public static final UInt16 PUSH_ACK = UInt16.of(0x1007);
    public static final UInt16 PUSH_ACK_RESPONSE = UInt16.of(0x1008);

    private ConnectionConstants() {
    }
}
