/*
 * Holds the process-wide list of registered storage directories and runs discard-record cleanup as
 * each one is added. The static block runs once, at class load. It records the start time with
 * System.currentTimeMillis, while nowMillis reads TimeSource instead. It then builds a 120-day
 * DiscardStorageClear and registers that object's own directory first. registerStorage recognises
 * that directory by reference and skips cleanup for it.
 */
package com.quavatro.ingkee.storage;

import android.util.Log;

import time.TimeSource;

import java.io.File;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class InkeStorageManager {

    public static final List<StorageDir> registeredStorages = new LinkedList<>();
    public static final long startTime;   // app 程序启动的时间
    public static final DiscardStorageClear discardStorageClear;

    static {
        startTime = System.currentTimeMillis();
        discardStorageClear = new DiscardStorageClear(120, TimeUnit.DAYS);
        registerStorage(discardStorageClear.discardDir);
    }

    /**
     * 目录不存在的话, 创建目录
     */
    public static File makeSureDirExists(File file) {
        // mkdir handles a single missing level, and mkdirs then creates any missing parents. If
        // both fail, including when a plain file already has that path, the method only logs and
        // returns the same File, so callers must not assume the directory exists.
        if (file.exists() && file.isDirectory())
            return file;

        if (file.mkdir())
            return file;

        if (file.mkdirs())
            return file;

        Log.w("InkeStorageManager", "makeSureDirExists: mkdir failed, dir = " + file);

        return file;
    }

    public static long nowMillis() {
        return TimeSource.getInstance().currentTimeMillis();
    }

    /**
     * 注册 Storage 到 app
     * 注册成功的 storage 立刻 会被 discard 清理（如果需要）
     */
    public static void registerStorage(StorageDir storage) {
        // StorageDir does not override equals, so duplicates are caught by reference only. A
        // separately built instance with the same name is added again.
        if (!registeredStorages.contains(storage)) {
            registeredStorages.add(storage);

            // 外部存储可写时 才清理
            {
                // discardStorageClear 自身不做任何工作
                if (storage != discardStorageClear.discardDir) {
                    // When external storage is unmounted or lacks write permission, the storage is
                    // still registered, but its discard record is left in place.
                    if (StorageDir.isExternalWritable()) {
                        discardStorageClear.discardStorage(storage);
                    }
                }
            }

        }
    }
}
