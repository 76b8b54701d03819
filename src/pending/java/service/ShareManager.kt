package service

import android.content.Context
import app.share.ShareHandler
import com.quavatro.ingkee.common.widget.webkit.InKeWebActivity
import com.quavatro.ingkee.mechanism.servicecenter.webservice.WebKitParam

/** The ShareHandler service once ServiceLocator made it (null before), and the web page opener. */
object ShareManager {
    val service: ShareHandler?
        get() = ServiceLocator.peek(ShareHandler::class.java)

    fun openWebPage(context: Context, url: String, title: String, isClear: Boolean, type: Int) {
        InKeWebActivity.openLinkNoLimit(
            context, WebKitParam(title, url, false, isClear)
                .apply { canLongClick = false }.apply { setType(type) }
        )
    }
}
