/*
 * Wraps a transform function as a function object that just calls it.
 */
package com.teltario.fjsh.util

private class MapOnIOTransform<T : Any?,R : Any?>(private val transform: (T) -> R) : (T)->R{
    override fun invoke(it: T): R {
        return transform(it)
    }
}
