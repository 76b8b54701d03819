/*
 * Forwards each link message unchanged to the activity's observeLinkMessage.
 */
package com.teltario.fjsh.link

import com.teltario.fjsh.link.model.LinkMessage

internal class LinkMessageObserver(
    private val activity: VideoLinkOne2OneActivity
) : (LinkMessage) -> Unit {
    override fun invoke(p1: LinkMessage) {
        activity.observeLinkMessage(p1)
    }
}
