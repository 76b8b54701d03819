/*
 * Runs whenTry and passes any Exception to whenCatch. whenFinally runs in every case, even when
 * whenCatch itself throws.
 */
@file:JvmName("ImageOptimizerKt")

package com.galleza.imagepipeline

fun safeInvoke(
        whenCatch: (Exception) -> Unit = {},
        whenFinally: () -> Unit = {},
        whenTry: () -> Unit
) {
    try {
        whenTry()
    } catch (e: Exception) {
        whenCatch(e)
    } finally {
        whenFinally()
    }
}
