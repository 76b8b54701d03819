package tech.fenmeria.network.utils;

import java.io.Closeable;

/**
 * Closes streams, readers and cursors, swallowing the error a close may throw.
 */
public final class StreamUtils {
    private StreamUtils() {
    }

    public static void close(Closeable closeable) {
        closeQuietly(closeable);
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
