/*
 * Handles taps on a text-image message's thumbnail. Fast repeat taps are ignored, and the callback
 * under key 4 runs with the message bean only when the image string is not blank.
 */
package com.teltario.fjsh.view_holder

import android.util.SparseArray
import android.view.View
import click.ClickGuard
import com.teltario.fjsh.bean.IMTextImageContent
import com.teltario.fjsh.bean.MessageBean

class ImageClickListener(
    private val textImageContent: IMTextImageContent,
    private val actions: SparseArray<(MessageBean) -> Unit>,
    private val bean: MessageBean
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (ClickGuard.isFastClick(v)) return
        if (textImageContent.image.isNotBlank())
            actions[4](bean)
    }
}
