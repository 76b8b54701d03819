/*
 * Pairs a BoxStore with a private version that only setVersion updates.
 */
package com.cynorex.message.repo.base

import io.objectbox.BoxStore

class StoreState(val store: BoxStore, private var version: Long = 0) : Versioned<BoxStore> {

    override fun setVersion(version: Long) {
        this.version = version
    }
}
