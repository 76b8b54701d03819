/*
 * Declares the one hook a reducer uses to stamp a state's version.
 */
package com.cynorex.message.repo.base

interface Versioned<T> {

    fun setVersion(version: Long)
}
