package app.ui.statusbar

import android.app.Activity
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.ImmersionBar

/**
 * Activity and fragment variants call separate ImmersionBar entry points for the height.
 */
fun activityStatusBarHeight(activity: Activity): Int {
    return ImmersionBar.getStatusBarHeight(activity)
}

fun Fragment.fragmentStatusBarHeight(): Int {
    return ImmersionBar.getStatusBarHeight(this)
}
