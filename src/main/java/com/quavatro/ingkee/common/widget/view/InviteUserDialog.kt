package com.quavatro.ingkee.common.widget.view

import android.app.Activity
import com.quavatro.ingkee.webkit.share.UrlShareDialog
import social.ShareEntity

/**
 * What a page asks to invite friends with: the share title, text, icon and link.
 */
data class InviteInfo(val title: String, val content: String, val icon: String, val url: String)

/**
 * The invite sheet: the share panel filled with an InviteInfo.
 */
class InviteUserDialog {
    fun show(activity: Activity, info: InviteInfo) {
        UrlShareDialog(activity).apply {
            setShareItem(ShareEntity(info.title, info.icon, "", info.url, info.content))
        }.show()
    }
}
