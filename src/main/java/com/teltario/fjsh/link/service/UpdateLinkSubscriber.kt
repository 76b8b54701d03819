package com.teltario.fjsh.link.service

import com.quavatro.ingkee.mechanism.user.UserManager

internal class UpdateLinkSubscriber(private val linkDelegate: LinkDelegate) :
    Function1<Link, Unit> {
    override fun invoke(link: Link) {
        // Only a Link whose uid is the current user's gets past this check; any other uid is ignored.
        if (link.uid != UserManager.getInstance().getUid()) {
            return
        }
        LinkDelegate.dispatchLink(null, link)
    }
}
