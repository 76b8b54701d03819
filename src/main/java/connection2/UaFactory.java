package connection2;

import codec.PacketEncoder;

/** Makes the connection for a user. */
public interface UaFactory {
    Connection create(PacketEncoder encoder);
}
