package packet;

import com.wellara.conn.core.uint.UInt16;

import io.netty.buffer.ByteBuf;

/** The id of the RSA key a handshake request is encrypted with (u16 on the wire). */
public class PublicIdInfo {
    public final UInt16 publicId;

    public PublicIdInfo(UInt16 publicId) {
        this.publicId = publicId;
    }

    public static PublicIdInfo from(int publicId) {
        return new PublicIdInfo(UInt16.of(publicId));
    }

    public void writeTo(ByteBuf buf) {
        publicId.writeTo(buf);
    }
}
