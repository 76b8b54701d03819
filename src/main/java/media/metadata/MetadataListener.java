/*
 * Callback through which decoded ExoPlayer Metadata is delivered.
 */
package media.metadata;

import com.google.android.exoplayer2.metadata.Metadata;

public interface MetadataListener {

    void onMetadata(Metadata metadata);

}
