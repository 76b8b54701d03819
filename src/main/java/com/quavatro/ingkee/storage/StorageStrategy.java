/*
 * Interface for retention rules that declares no methods. Its nested composite holds several rules
 * as a read-only view, so later changes to the source list still show through.
 */
package com.quavatro.ingkee.storage;

import java.util.Collections;
import java.util.List;

public interface StorageStrategy {

    // 组合多个策略
    class CompositeStorageStrategy implements StorageStrategy {
        public final List<StorageStrategy> strategies;

        public CompositeStorageStrategy(List<StorageStrategy> strategies) {
            this.strategies = Collections.unmodifiableList(strategies);
        }
    }
}
