package com.teltario.fjsh.link.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.teltario.fjsh.link.bean.GiftBubbleBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The gift bubble of a one-to-one call: show() displays the received gift's count for a few
 * seconds in the caller's scope, then hides it; a newer gift restarts the timer.
 */
class LinkGiftBubbleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private var hideJob: Job? = null

    init {
        visibility = GONE
    }

    @SuppressLint("SetTextI18n")
    fun show(bean: GiftBubbleBean, scope: CoroutineScope) {
        text = "x${bean.giftNum}"
        visibility = VISIBLE
        hideJob?.cancel()
        hideJob = scope.launch {
            delay(SHOW_MILLIS)
            visibility = GONE
        }
    }

    companion object {
        private const val SHOW_MILLIS = 3000L
    }
}
