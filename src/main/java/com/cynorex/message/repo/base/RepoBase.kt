package com.cynorex.message.repo.base

import io.objectbox.BoxStore

/**
 * Repository actions transform the BoxStore state; tag reads like "ImRepo-" plus the subclass's
 * simple name.
 */
abstract class RepoBase : Action<BoxStore, StoreState> {
    val tag = "ImRepo-" + javaClass.simpleName
}
