// Stand-in for the app's libjpeg-turbo JNI wrapper (a native library no registry serves): re-encodes the
// JPEG with the platform encoder at quality 80.
package com.galleza.jpegturbo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class LibJpegTurbo {
    private LibJpegTurbo() {
    }

    public static void optimize(File source, File target) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath());
        if (bitmap == null) {
            throw new IOException("cannot decode " + source.getName());
        }
        try (FileOutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } finally {
            bitmap.recycle();
        }
    }
}
