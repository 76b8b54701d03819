/*
 * Retention rule holding a maximum file age in milliseconds; for example, 7 DAYS becomes
 * 604,800,000.
 */
package com.quavatro.ingkee.storage;

import java.util.concurrent.TimeUnit;

public class MaxAgeStrategy implements StorageStrategy {
    public final long maxAgeMillis;

    // 保存的最大时间
    public MaxAgeStrategy(int maxAge, TimeUnit timeUnit) {
        this.maxAgeMillis = timeUnit.toMillis(maxAge);
    }
}
