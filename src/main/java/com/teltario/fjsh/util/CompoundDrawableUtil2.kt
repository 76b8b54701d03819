/*
 * A second shared no-op (View, Drawable) callback; invoking it has no effect.
 */
package com.teltario.fjsh.util

import android.graphics.drawable.Drawable
import android.view.View

// 默认的空回调
internal object CompoundDrawableUtil2 : (View, Drawable) -> Unit {
    override fun invoke(view: View, drawable: Drawable) {
    }
}
