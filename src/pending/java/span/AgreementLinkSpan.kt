package span

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.quavatro.ingkee.common.widget.webkit.InKeWebActivity
import com.quavatro.ingkee.mechanism.servicecenter.webservice.WebKitParam

/**
 * An agreement name in the login and privacy texts: drawn in [color] without underline, a tap
 * opens the agreement page [url] titled [title].
 */
class AgreementLinkSpan(
    private val context: Context,
    private val url: String?,
    private val title: String,
    private val color: Int
) : ClickableSpan() {

    override fun onClick(widget: View) {
        if (url.isNullOrEmpty()) return
        InKeWebActivity.openLink(context, WebKitParam(title, url))
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
    }
}
