/*
 * Keeps per-storage record files in a directory under the app files dir that is never cleared. It
 * removes the record of any storage that is registered as non-clearable. A record's file name is
 * the MD5 hex of the storage's absolute path, so one path always maps to one record file. The
 * retention window is turned into milliseconds once, in the constructor.
 */
package com.quavatro.ingkee.storage;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.base.utils.digest.DigestUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * 清除 废弃的 storage.
 */
public class DiscardStorageClear {

    // 不可清除的 discard 目录, 注册时不会被 DiscardStorageClear 自身处理
    public final StorageDir discardDir = StorageDir.builder("storage.clear-discard")
            .setDirSupplier(StorageDir.defaultFilesDirSupplier )
            .setClearable(false)
            .build();
    public final long maxAgeMillis;

    /**
     * Example: (120, DAYS) gives 120 × 86,400,000 = 10,368,000,000 ms.
     */
    public DiscardStorageClear(int maxAge, TimeUnit timeUnit) {
        this.maxAgeMillis = timeUnit.toMillis(maxAge);
    }

    /**
     * 如果 storage 不可清理, 删除 discard dir 中 与之对应的 记录文件
     */
    public void discardStorage(StorageDir storage) {
        // Clearable storages are skipped. For a non-clearable one, only an existing record is
        // deleted, and a missing record is a no-op.
        if (!storage.isClearable()) {
            RegisterStorageItem item = new RegisterStorageItem(storage);
            File dir = discardDir.getFile(item.getKey());
            if (dir.exists()) {
                ClearStrategy.deleteFile(dir);
            }
        }
    }

    public static class RegisterStorageItem implements ProguardKeep {
        boolean clearable = true;
        String storagePath = "";
        long lastRegisterTime = InkeStorageManager.nowMillis();
        int version = 1;

        /**
         * Calling getDir here creates the storage directory on disk if it is absent. The
         * constructor overwrites the field initializers, but version stays 1.
         */
        public RegisterStorageItem(StorageDir storage) {
            this.clearable = storage.isClearable();
            this.storagePath = storage.getDir().getAbsolutePath();
            this.lastRegisterTime = InkeStorageManager.nowMillis();
        }

        /**
         * The same absolute path always gives the same 32-character hex key, which discardStorage
         * uses as the record file name inside discardDir.
         */
        public String getKey() {
            return DigestUtils.md5Hex(storagePath);
        }

        @Override
        public String toString() {
            return "RegisterStorageItem{" +
                    "clearable=" + clearable +
                    ", storagePath='" + storagePath + '\'' +
                    ", lastRegisterTime=" + lastRegisterTime +
                    ", version=" + version +
                    '}';
        }
    }
}
