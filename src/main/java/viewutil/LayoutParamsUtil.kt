package viewutil

import android.view.ViewGroup

object LayoutParamsUtil {
    /** True when both are null, or both give the same width and height (and margins, if any). */
    @JvmStatic
    fun isSame(old: ViewGroup.LayoutParams?, new: ViewGroup.LayoutParams?): Boolean {
        if (old === new) return true
        if (old == null || new == null) return false
        if (old.width != new.width || old.height != new.height) return false
        if (old is ViewGroup.MarginLayoutParams && new is ViewGroup.MarginLayoutParams) {
            return old.leftMargin == new.leftMargin && old.topMargin == new.topMargin &&
                    old.rightMargin == new.rightMargin && old.bottomMargin == new.bottomMargin
        }
        return old.javaClass == new.javaClass
    }
}
