// Stand-in for the app's pngquant JNI wrapper (a native library no registry serves): re-encodes the PNG
// with the platform encoder (lossless, so it rarely gets smaller and the caller then keeps the source).
package com.galleza.pngquant;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class LibPngQuant {
    private LibPngQuant() {
    }

    public static void optimize(File source, File target) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath());
        if (bitmap == null) {
            throw new IOException("cannot decode " + source.getName());
        }
        try (FileOutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            bitmap.recycle();
        }
    }
}
