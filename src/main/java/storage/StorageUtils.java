package storage;

import android.content.Context;

import java.io.File;

/**
 * Where the app keeps files it writes for itself (for example the log zip that LogUploader
 * builds before an upload).
 */
public class StorageUtils {

    /**
     * The app's external files directory when there is one, else its internal files directory;
     * the directory exists when this returns.
     */
    public static String getStorageDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
