/*
 * ExoPlayer decoder input buffer that also carries a timestamp in microseconds.
 */
package media.metadata;

import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

public final class TimedBuffer extends DecoderInputBuffer {

    public long timeUs;

    public TimedBuffer() {
        super(1);
    }
}
