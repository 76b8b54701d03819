/*
 * Streams a log archive file as an OkHttp request body with the zip media type, and reports upload
 * progress to the owning LogUploader's listener. writeTo copies the file to the sink in 4096-byte
 * chunks. After each chunk it posts the running byte count and the file length to the uploader's
 * main-looper handler, so progress callbacks arrive on the main thread while the write runs on the
 * calling thread.
 */
package logupload;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class FileRequestBody extends RequestBody {

    public final LogUploader uploader;
    public final File file;

    public FileRequestBody(LogUploader uploader, File file) {
        this.uploader = uploader;
        this.file = file;
    }

    private void reportProgress(long current, long total) {
        LogUploader.getListener(uploader).onProgress(current, total);
    }

    @Override
    public long contentLength() throws IOException {
        return file.length();
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse("application/zip");
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        InputStream in = new BufferedInputStream(new FileInputStream(file));
        try {
            int byteCount;
            byte[] buffer = new byte[4096];
            long total = file.length();
            long sum = 0;
            while ((byteCount = in.read(buffer)) > 0) {
                sum += byteCount;
                sink.write(buffer, 0, byteCount);

                // Copied into an effectively final local so the lambda captures the byte count
                // reached at this iteration.
                long finalSum = sum;
                if (LogUploader.getListener(uploader) != null) {
                    LogUploader.getHandler(uploader).post(() -> reportProgress(finalSum, total));
                }
            }
            sink.flush();
        } finally {
            in.close();
        }
    }
}
