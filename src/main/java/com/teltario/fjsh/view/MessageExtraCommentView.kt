/*
 * Shows a vertical stack of centred caption rows: plain strings are set at once, while highlight
 * rows start empty and are filled by highlightAnalysis on a background coroutine. highlightRows
 * remembers each highlight row so work skipped or cancelled while detached can be retried. The
 * coroutine scope exists only between attach and detach, so analysis runs only while the view is
 * attached.
 */
package com.teltario.fjsh.view

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.teltario.fjsh.R
import com.teltario.fjsh.bean.IMExtraCommentHighlight
import com.teltario.fjsh.util.dpToPxInt
import com.teltario.fjsh.util.highlightAnalysis
import com.teltario.fjsh.util.toViewLifecycleJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

class MessageExtraCommentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
    }

    /**
     * Every row, plain or highlighted, gets this style: 12sp, centred, with 14dp of top padding
     * only.
     */
    fun createTextView(): TextView {
        return TextView(context).apply {
            textSize = 12f
            setTextColor(ContextCompat.getColor(context, R.color.im_black_level1))
            gravity = Gravity.CENTER
            setPadding(0, 14.dpToPxInt(), 0, 0)
        }
    }

    fun setTextList(textList: List<String>, highlightList: List<IMExtraCommentHighlight>) {
        removeAllViews()
        textList.forEach {
            val textView = createTextView()
            textView.text = it
            this.addView(textView)
        }
        // Clearing highlightRows along with removeAllViews keeps the retry list in step with the
        // rows now shown, so a later attach never re-analyses removed views.
        highlightRows.clear()
        highlightList.forEach { item ->
            val textView = createTextView()
            highlightRows.add(textView to item)
            // The scope is null until the view is attached, so highlight rows added before attach
            // are analysed when it attaches.
            launchHighlight(textView, item)
            this.addView(textView)
        }
    }

    private fun launchHighlight(textView: TextView, item: IMExtraCommentHighlight) {
        val (text, fields) = item
        // A null scope means the view is detached; the call then does nothing and the row keeps
        // its empty text.
        scope?.launch(Dispatchers.Default) {
            // If 300 ms pass, withTimeout throws and ends this coroutine before any text is set,
            // so the row stays empty and is retried on the next attach.
            val charSequence = withTimeout(300) {
                highlightAnalysis(text, fields)
            }
            val job = launch(Dispatchers.Main) {
                textView.text = charSequence
                textView.movementMethod = LinkMovementMethod.getInstance()
            }
            job.toViewLifecycleJob(this@MessageExtraCommentView)
        }
    }

    private val highlightRows = mutableListOf<Pair<TextView, IMExtraCommentHighlight>>()

    private var scope: CoroutineScope? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        scope = CoroutineScope(Dispatchers.Main)
        // Only rows still empty are relaunched, so rows filled before a detach are not analysed
        // again.
        highlightRows.forEach { (textView, item) ->
            if (textView.text.isEmpty()) launchHighlight(textView, item)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling stops pending analyses and text updates; nulling the scope turns
        // launchHighlight into a no-op until the next attach.
        scope?.cancel()
        scope = null
    }
}
