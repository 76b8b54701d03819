package file.output;

import android.content.Context;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Represents an abstract sink into which a byte stream can be written.
 */
public interface FileSink {

    /**
     * Truncates the sink to the given size.
     */
    void truncate(long size) throws IOException;

    /**
     * Flushes written data.
     */
    void flush() throws IOException;

    /**
     * Seeks to a position within the sink.
     */
    void seekTo(long position) throws IOException;

    /**
     * Closes the sink.
     */
    void close() throws IOException;

    /**
     * Writes the given bytes to the sink.
     */
    void write(byte[] buffer, int offset, int size) throws IOException;

    /**
     * A factory for file sinks.
     */
    interface FileSinkFactory {

        /**
         * Returns whether the factory is supported.
         */
        boolean isSupported();

        /**
         * Opens a file sink for the passed URI.
         */
        FileSink open(Context context, Uri uri, int bufSize) throws FileNotFoundException;
    }
}
