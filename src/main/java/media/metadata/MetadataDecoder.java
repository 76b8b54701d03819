/*
 * Contract for turning a TimedBuffer's bytes into ExoPlayer Metadata.
 */
package media.metadata;

import com.google.android.exoplayer2.metadata.Metadata;

public interface MetadataDecoder {
    Metadata decode(TimedBuffer inputBuffer);
}
