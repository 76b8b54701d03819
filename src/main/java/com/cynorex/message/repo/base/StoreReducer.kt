/*
 * Binds the reducer to one BoxStore, starting from a version-zero StoreState.
 */
package com.cynorex.message.repo.base

import io.objectbox.BoxStore

class StoreReducer(model: BoxStore) : Reducer<BoxStore, StoreState>() {
    override var state: StoreState = StoreState(model)
}
