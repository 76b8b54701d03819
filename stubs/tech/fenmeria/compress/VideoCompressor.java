// Stand-in for the video compression library's entry, which no registry serves. There is no
// encoder here: each input is copied unchanged to its output name in the storage directory, with
// the callbacks the library would give (start, progress 100, success or failure).
package tech.fenmeria.compress;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import compression.CompressConfiguration;
import compression.StorageConfiguration;

public final class VideoCompressor {
    private VideoCompressor() {
    }

    public static void start(Context context, List<Uri> uris, boolean isStreamable, StorageConfiguration storage,
            CompressConfiguration configuration, CompressionListener listener) {
        for (int i = 0; i < uris.size(); i++) {
            listener.onStart(i);
            File out = new File(storage.directory, configuration.videoNames.get(i));
            try (InputStream in = context.getContentResolver().openInputStream(uris.get(i));
                 OutputStream os = new FileOutputStream(out)) {
                if (in == null) {
                    throw new java.io.IOException("cannot open " + uris.get(i));
                }
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    os.write(buffer, 0, n);
                }
            } catch (Exception e) {
                listener.onFailure(i, String.valueOf(e.getMessage()));
                continue;
            }
            listener.onProgress(i, 100f);
            listener.onSuccess(i, out.length(), out.getAbsolutePath());
        }
    }
}
