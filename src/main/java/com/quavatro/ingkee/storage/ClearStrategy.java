/*
 * Static helpers used when clearing storage: a delete that only logs on failure, and two file
 * orderings. The first ordering puts files with the older File.lastModified first. The second
 * reverses a size comparison, so larger files come first. The two ClearStrategy constants are
 * anonymous subclasses that add no behaviour.
 */
package com.quavatro.ingkee.storage;

import android.util.Log;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;

public abstract class ClearStrategy {

    public static final ClearStrategy modifiedTimeStrategy = new ClearStrategy() {
    };
    // 按 file 的修改时间 排序
    public static final Comparator<File> modifiedTimeComparator = ClearStrategy::compareByModified;
    public static final ClearStrategy reverseTimeStrategy = new ClearStrategy() {
    };

    // compareByLastAccess 的逆序, 值越大的 file 排在越前面
    public static final Comparator<File> reverseTimeComparator = Collections.reverseOrder((f1, f2) -> compareByLastAccess(f1, f2));
    /**
     * A failed delete is logged rather than thrown, so callers carry on. File.delete also returns
     * false for a non-empty directory.
     */
    public static void deleteFile(File file) {
        if (!file.delete()) {
            Log.w("ClearStrategy", "delete file failed, file:" + file);
        }
    }

    /**
     * Long.compare avoids the overflow that subtraction could cause. For example, 100 versus 200
     * gives a negative result, so the older file sorts first.
     */
    public static int compareByModified(File file1, File file2) {
        return Long.compare(file1.lastModified(), file2.lastModified());
    }

    public static int compareByLastAccess(File file1, File file2) {
        // Ordering follows the values from FileUtils.getLength, smallest first; reverseTimeComparator flips
        // this.
        return Long.compare(FileUtils.getLength(file1), FileUtils.getLength(file2));
    }
}
