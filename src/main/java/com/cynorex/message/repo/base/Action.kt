/*
 * Declares one suspending step that turns a versioned state into its successor.
 */
package com.cynorex.message.repo.base

interface Action<T, E : Versioned<T>> {

    @Throws(InterruptedException::class)
    suspend fun apply(state: E): E
}
