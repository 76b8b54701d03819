/*
 * Records analytics for links tapped in messages; it only tracks and does not open the link.
 */
package com.teltario.fjsh.adapter

import com.teltario.fjsh.RouterComponent
import com.teltario.fjsh.track.OfficialH5LinkClickTracker
import com.teltario.fjsh.track.OfficialLinkClickTracker

internal class MessageActionLinkListener(private val adapter: IMMessageAdapter) : (String) -> Unit {
    override fun invoke(link: String) {
        // Only chats with peer uid 100000 are tracked; a router pname of "web" picks the H5
        // tracker.
        if (adapter.chatHost.getPeerUid() == 100000) {
            val type = RouterComponent.getPnameFromUrl(link)
            if ("web" != type) {
                OfficialLinkClickTracker().track(link)
            } else {
                OfficialH5LinkClickTracker().track(link)
            }
        }
    }
}
