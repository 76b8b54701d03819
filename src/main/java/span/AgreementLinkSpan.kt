package span

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.quavatro.ingkee.common.widget.webkit.InKeWebActivity
import com.quavatro.ingkee.mechanism.servicecenter.webservice.WebKitParam

/**
 * The 《title》 link of an agreement in a text: drawn in color (-1 keeps the text's own colour),
 * not underlined, and a tap opens url in the app's web page with title.
 */
class AgreementLinkSpan(
    private val context: Context,
    private val url: String,
    private val title: String,
    private val color: Int
) : ClickableSpan() {

    private var onLinkClick: (() -> Unit)? = null

    /** [listener] also hears each tap, after the page is opened. */
    fun setOnLinkClick(listener: () -> Unit) {
        onLinkClick = listener
    }

    override fun onClick(widget: View) {
        InKeWebActivity.openLinkNoLimit(context, WebKitParam(title, url))
        onLinkClick?.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        if (color != -1) {
            ds.color = color
        }
        ds.isUnderlineText = false
    }
}
