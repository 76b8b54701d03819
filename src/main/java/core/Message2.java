package core;

import com.wellara.conn.core.uint.UInt16;

import codec.Timestamps;

/**
 * One packet of the long connection (layout in codec.ProtocolEncoder). body holds the bytes on the
 * wire side of the cipher handlers; text is the body as UTF-8 once DecryptHandler has run.
 */
public class Message2 {
    public static final UInt16 DEFAULT_FLAGS = UInt16.ZERO;

    public UInt16 protocol = UInt16.ZERO;
    public UInt16 version = UInt16.ZERO;
    public UInt16 serviceId = UInt16.ZERO;
    public UInt16 cmd = UInt16.ZERO;
    public Timestamps uid = Timestamps.ZERO;
    public long seq;
    public Timestamps timestamp = Timestamps.ZERO;
    public UInt16 code = UInt16.ZERO;
    public UInt16 msgType = UInt16.ZERO;
    public UInt16 flags = DEFAULT_FLAGS;
    public UInt16 bodyLength = UInt16.ZERO;
    public String extra = "";
    public byte[] body = new byte[0];
    public String text;

    @Override
    public String toString() {
        return "Message2{cmd=" + cmd + ", seq=" + seq + ", code=" + code + ", extra=" + extra
                + ", body=" + (body == null ? 0 : body.length) + "B}";
    }
}
