/*
 * Static helpers over Metadata entries; for any entry, both getters return null and bindListener
 * registers nothing, so callers must expect null.
 */
package media.metadata;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.metadata.Metadata;

public final class MetadataUtils {
    public static Format getFormat(Metadata.Entry entry) {
        return null;
    }

    public static byte[] getRawBytes(Metadata.Entry entry) {
        return null;
    }

    public static void bindListener(Metadata.Entry entry, Player.Listener listener) {
    }


}
