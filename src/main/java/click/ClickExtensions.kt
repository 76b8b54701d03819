/*
 * Kotlin extension shortcuts that pass the view to ClickGuard's shared click-timing check.
 */
package click

import android.view.View

fun View.isFastClick(): Boolean = ClickGuard.isFastClick(this)

fun View.isClickDoubleEvent(): Boolean = ClickGuard.isFastDoubleClick(this)
