package com.cynorex.message.repo.base

import io.objectbox.BoxStore

/**
 * Repository actions transform the BoxStore state; tag reads like "ImRepo-" plus the subclass's
 * simple name. An action overrides apply, perform or opt (apply runs perform, which runs opt);
 * one that overrides none keeps the state as it is.
 */
abstract class RepoBase : Action<BoxStore, StoreState> {
    val tag = "ImRepo-" + javaClass.simpleName

    override suspend fun apply(state: StoreState): StoreState = perform(state)

    open suspend fun perform(state: StoreState): StoreState = opt(state)

    open suspend fun opt(state: StoreState): StoreState = state
}
