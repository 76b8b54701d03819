/*
 * Holds a versioned state and advances it through actions: each reduce launches a coroutine that
 * applies one action and keeps the old state if it throws.
 */
package com.cynorex.message.repo.base

import com.cynorex.message.repo.ImRepo
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger2

abstract class Reducer<T, E : Versioned<T>> {
    var version: Long = 0

    abstract var state: E

    /**
     * The lock covers only the launch call, not the coroutine body that runs later on the
     * dispatcher.
     */
    @Synchronized
    fun reduce(action: Action<T, E>): Job {
        return GlobalScope.launch(ImRepo.IM_DISPATCHER) {
            val newState = try {
                action.apply(state)
            } catch (e: Exception) {
                Logger2.error(e.toString())
                state
            }

            // Only a changed state is stored, and it gets the next version
            if (newState != state) {
                // StoreState does not override equals, so this is an identity test; the first
                // changed state gets version 1.
                state = newState
                state.setVersion(++version)
            }
            state
        }
    }
}
