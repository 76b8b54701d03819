/*
 * Describes one named subdirectory of the app's storage, built through the nested Builder. The
 * Builder collects a root supplier, a clearable flag, an optional legacy directory and retention
 * rules, and build() copies them into final fields. getDir resolves the root once, creates the
 * root and the named child, and caches the result. getFile builds file paths under that directory
 * and moves a file over from the legacy directory when only the old copy exists.
 */
package com.quavatro.ingkee.storage;

import android.Manifest;
import android.content.Context;
import android.os.Environment;

import app.device.AppContext;
import permission.PermissionChecker;
import logging.Logger2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.google.common.base.Supplier;
import tech.fenmeria.config.InkeConfig;

/**
 * 可以指定 子目录的清除策略
 */
public class StorageDir {

    /**
     * A composite built as a read-only view of the Builder's list, so rules added to the same
     * Builder after build() still show here.
     */
    public final StorageStrategy strategies;
    /**
     * 是否可以清理, 不可清理的目录 注册时 会交给 DiscardStorageClear 处理
     */
    public final boolean clearable;
    /**
     * Legacy directory that getFile uses to find files stored before the current layout; it may be
     * null.
     */
    public final File customDir;

    public final String name;

    public final Supplier<File> dirSupplier;
    /**
     * Written once inside the synchronized getDir. Because it is volatile, other threads see the
     * value once it is set.
     */
    public volatile File cachedDir;

    private StorageDir(Builder builder) {
        strategies = new StorageStrategy.CompositeStorageStrategy(StorageDir.Builder.getStrategies(builder));
        clearable = StorageDir.Builder.isClearable(builder);
        name = StorageDir.Builder.getName(builder);
        dirSupplier = StorageDir.Builder.getDirSupplier(builder);
        customDir = StorageDir.Builder.getCustomDir(builder);
    }

    public static String getRootDirName() {
        return InkeConfig.useTestEnv() ? "Inke.Test" : "Inke";
    }

    // 外部存储已挂载 且 有写权限
    public static boolean isExternalWritable() {
        // Both conditions are required. A mounted card without WRITE_EXTERNAL_STORAGE counts as
        // not writable.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) &&
                PermissionChecker.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** 默认的目录创建规则 */
    public static final Supplier<File> defaultFilesDirSupplier = () -> defaultFilesDir();
    public static final Supplier<File> defaultCacheDirSupplier = () -> defaultCacheDir();
    public static final Supplier<File> defaultExternalCacheDirSupplier = () -> resolveExternalCacheDir();
    
    // InkeFile
    public static File defaultFilesDir() {
        return new File(AppContext.getContext().getFilesDir(), getRootDirName());
    }

    // InkeCache
    public static File defaultCacheDir() {
        return new File(AppContext.getContext().getCacheDir(), getRootDirName());
    }

    // ExternalInkeCache
    public static File resolveExternalCacheDir() {
        // Falls back to the internal cache root when external storage is not writable. The result
        // can therefore change between calls, although getDir fixes whichever root it saw first.
        if (isExternalWritable()) {
            Context context = AppContext.getContext();
            return new File(context.getExternalCacheDir(), getRootDirName());
        } else {
            return defaultCacheDirSupplier.get();
        }
    }

    public static StorageDir.Builder builder(String dirName) {
        return new StorageDir.Builder(dirName);
    }

    // 获得 最终 具体的 继续添加 子路径
    public synchronized File getDir() {
        // Example: with the default supplier and the name "storage.clear-discard", this gives
        // filesDir/Inke/storage.clear-discard, or Inke.Test in the test environment. Later calls
        // return the cached File even if the directory has been deleted since.
        if (cachedDir == null) {
            File dirSupply = dirSupplier.get();
            File upperDir = InkeStorageManager.makeSureDirExists(dirSupply);
            File dir = new File(upperDir, this.name);
            this.cachedDir = InkeStorageManager.makeSureDirExists(dir);
        }
        return cachedDir;
    }

    public boolean isClearable() {
        return clearable;
    }

    /**
     * Returns the new path if that file exists. Otherwise it tries to move the legacy file into
     * place. If neither file exists, it returns the new path without creating anything.
     */
    public File getFile(String filename) {
        File file = new File(getDir(), filename);

        if (file.exists()) {
            return file;
        }

        // 以前的 customDir 本质是 file 所在的目录
        if (customDir != null) {
            File oriFile = new File(customDir, filename);
            // 如果原文件存在
            if (oriFile.exists()) {
                // 新文件不存在 且 尝试移动原文件失败时, 返回原文件
                if (!file.exists() && !oriFile.renameTo(file)) {
                    Logger2.log("rename失败, from:" + oriFile + ", to: " + file);
                    return oriFile;
                }
            }

        }

        return file;
    }

    public static class Builder {

        public final String name;
        public final List<StorageStrategy> strategies = new ArrayList<>();
        /**
         * Default root is the internal files directory; setDirSupplier replaces it.
         */
        public volatile Supplier<File> dirSupplier = StorageDir.defaultFilesDirSupplier;
        public boolean clearable = true;
        public File customDir;

        /**
         * @param name 子目录的名称
         */
        public Builder(String name) {
            this.name = name;
        }

        public static Supplier<File> getDirSupplier(Builder builder) {
            return builder.dirSupplier;
        }

        public static String getName(Builder builder) {
            return builder.name;
        }

        public static boolean isClearable(Builder builder) {
            return builder.clearable;
        }

        public static List<StorageStrategy> getStrategies(Builder builder) {
            return builder.strategies;
        }

        public static File getCustomDir(Builder builder) {
            return builder.customDir;
        }

        public StorageDir.Builder setDirSupplier(Supplier<File> dirSupplier) {
            this.dirSupplier = dirSupplier;
            return this;
        }

        public StorageDir.Builder setClearable(boolean clearable) {
            this.clearable = clearable;
            return this;
        }

        /**
         * 自动清除策略: 保存的 最长日期
         *
         * @param maxAgeDays 最长保存多少 天的 文件
         */
        public StorageDir.Builder addMaxAgeDays(int maxAgeDays) {
            // Example: 30 days becomes a MaxAgeStrategy of 2,592,000,000 ms. Repeated calls add
            // more rules rather than replacing earlier ones.
            strategies.add(new MaxAgeStrategy(maxAgeDays, TimeUnit.DAYS));
            return this;
        }


        /**
         * Can be called more than once. Every StorageDir built this way shares this Builder's
         * strategies list, but each has its own cachedDir.
         */
        public StorageDir build() {
            return new StorageDir(this);
        }
    }


}
