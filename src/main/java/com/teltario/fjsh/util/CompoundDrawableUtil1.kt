/*
 * A shared do-nothing (View, Drawable) callback that ignores both arguments when invoked.
 */
package com.teltario.fjsh.util

import android.graphics.drawable.Drawable
import android.view.View

// 默认的空回调
internal object CompoundDrawableUtil1: (View, Drawable) -> Unit {
    override fun invoke(view: View, drawable: Drawable) {
    }
}
