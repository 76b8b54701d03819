/*
 * Starts ActTimelineEdit from the dialog's context, passing along the media list and media type
 * this lambda is invoked with.
 */
package com.teltario.fjsh.view

import com.teltario.fjsh.ActTimelineEdit
import com.teltario.fjsh.TimelineMediaPickDialog
import com.teltario.fjsh.util.MediaBean
import com.teltario.fjsh.util.MediaType

internal class ShowPickDialogLambda(private val dialog: TimelineMediaPickDialog) : (ArrayList<MediaBean>, MediaType) -> Unit{
    override fun invoke(mediaList: ArrayList<MediaBean>, type: MediaType) {
        ActTimelineEdit.start(dialog.requireContext(), mediaList, type)
    }
}
