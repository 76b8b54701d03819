package app.ui.statusbar

import android.app.Activity
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.q_2

/**
 * Activity and fragment variants call separate q_2 entry points for the height.
 */
fun activityStatusBarHeight(activity: Activity): Int {
    return q_2.z(activity)
}

fun fragmentStatusBarHeight(fragment: Fragment): Int {
    return q_2.A(fragment)
}
