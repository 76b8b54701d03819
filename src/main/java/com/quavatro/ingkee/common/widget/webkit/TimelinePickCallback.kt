/*
 * When the boolean argument is true and the activity is still alive, opens the timeline media
 * picker; picks go to TimelineSubmitCallback, and the int argument is ignored.
 */
package com.quavatro.ingkee.common.widget.webkit

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.teltario.fjsh.TimelineMediaPickDialog
import com.teltario.fjsh.util.isActivityAlive

class TimelinePickCallback(private val context: Activity) : (Int, Boolean) -> Unit {
    override fun invoke(p1: Int, p2: Boolean) {
        if (p2) {
            if (!context.isActivityAlive()) return

            val dialog = TimelineMediaPickDialog()
            // The cast needs the activity to be a FragmentActivity; any other Activity throws
            // ClassCastException here.
            dialog.attach(context as FragmentActivity, onPicked = TimelineSubmitCallback(context))
            dialog.show()
        }
    }
}
