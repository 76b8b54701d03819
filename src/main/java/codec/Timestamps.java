/*
 * Wraps a 64-bit header field that is read from and written to a ByteBuf as a big-endian long,
 * with equality based on its value.
 */
package codec;

import io.netty.buffer.ByteBuf;

/**
 * An unsigned 64-bit header value (the session id and the timestamp of a packet).
 */
public final class Timestamps {
    public static final Timestamps ZERO = new Timestamps(0L);

    public final long value;

    public Timestamps(long value) {
        this.value = value;
    }

    public static Timestamps create(long value) {
        // Zero maps to the shared ZERO instance, and any other value gets a new object, so
        // instances should be compared with equals, not ==.
        return value == 0L ? ZERO : new Timestamps(value);
    }

    public static Timestamps of(long value) {
        return create(value);
    }

    public static Timestamps readFrom(ByteBuf buf) {
        return create(buf.readLong());
    }

    public void writeTo(ByteBuf buf) {
        buf.writeLong(value);
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hashCode depend only on value, so ZERO and new Timestamps(0) are equal.
        return o instanceof Timestamps && ((Timestamps) o).value == value;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(value);
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
