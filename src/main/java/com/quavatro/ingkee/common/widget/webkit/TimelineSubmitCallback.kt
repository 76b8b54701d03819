/*
 * Takes the media list and type chosen in the timeline picker and starts the timeline edit screen
 * from the stored activity with both.
 */
package com.quavatro.ingkee.common.widget.webkit

import android.app.Activity
import com.teltario.fjsh.ActTimelineEdit
import com.teltario.fjsh.util.MediaBean
import com.teltario.fjsh.util.MediaType
import java.util.ArrayList

class TimelineSubmitCallback(private val context: Activity) :
    (ArrayList<MediaBean>, MediaType) -> Unit {
    override fun invoke(mediaList: ArrayList<MediaBean>, type: MediaType) {
        ActTimelineEdit.start(
            context,
            mediaList,
            type
        )
    }
}
