/*
 * Tracks a byte span by start and length, plus a thread-safe progress offset counted from the
 * start.
 */
package app.range;

import java.util.concurrent.atomic.AtomicLong;

public class ByteRange {

    public final long start;
    public final long length;

    public final AtomicLong current;

    public ByteRange(long start, long length) {
        this(start, length, 0L);
    }

    public ByteRange(long start, long length, long current) {
        // -1 is the only negative length accepted; every other negative argument throws.
        if (start < 0 || (length < 0 && length != -1) || current < 0) {
            throw new IllegalArgumentException();
        }
        this.start = start;
        this.length = length;
        this.current = new AtomicLong(current);
    }

    public ByteRange copy() {
        // New AtomicLong holding a snapshot of current, so advancing the copy leaves this range
        // unchanged.
        return new ByteRange(start, length, current.get());
    }

    public long getLength() {
        return length;
    }

    public long getCurrent() {
        return current.get();
    }

    public long getPosition() {
        return start + current.get();
    }

    /**
     * Inclusive last byte: start 100 and length 50 give 149.
     */
    public long getEnd() {
        return start + length - 1;
    }

    public long getStart() {
        return start;
    }

    public void advance(long offset) {
        // Atomic but unchecked: nothing stops current from passing length.
        current.addAndGet(offset);
    }

    public void reset() {
        current.set(0);
    }

    @Override
    public String toString() {
        return "[" + start + ", " + getEnd() + ")-current:" + current;
    }
}
