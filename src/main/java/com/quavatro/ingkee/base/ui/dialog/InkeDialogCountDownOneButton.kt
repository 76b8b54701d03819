/*
 * Extends the one-button dialog so that, once shown, the confirm button counts down once per
 * second and the dialog then dismisses itself. The countdown runs in its own main-thread coroutine
 * scope, which dismiss cancels and clears.
 */
package com.quavatro.ingkee.base.ui.dialog

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class InkeDialogCountDownOneButton(context: Context) : InkeDialogOneButton(context) {
    private var countDownScope: CoroutineScope? = null

    private var message: String? = null
    /***
     * 倒计时秒数
     */
    private var countDownSeconds = 5

    override fun dismiss() {
        countDownScope?.cancel()
        countDownScope = null
        super.dismiss()
    }

    override fun setConfirmText(text: String?) {
        message = text
        super.setConfirmText(text)
    }

    fun setCountDownSeconds(seconds: Int) {
        countDownSeconds = seconds
    }

    override fun show() {
        super.show()
        // A zero or negative count shows a plain dialog that does not close by itself.
        if(countDownSeconds <= 0) {
            return
        }
        // Without a text set through setConfirmText, the text from the layout is kept.
        message = message ?: confirmButton.text?.toString()
        // Cancels a countdown left from an earlier show, so two loops do not write to the button.
        countDownScope?.cancel()
        countDownScope = MainScope().apply {
            launch {
                // the bound is read again on every pass
                var index = 0
                while (index < countDownSeconds) {
                    // With text OK and 5 seconds, this shows OK(5s), then OK(4s), down to OK(1s),
                    // before dismissing.
                    confirmButton.setText("${message}(${countDownSeconds - index}s)")
                    index++
                    delay(1000)
                }
                dismiss()
            }
        }
    }
}
