/*
 * Caps the letter text at 28 characters and keeps a "n/28" counter in step. Only text within the
 * limit is posted as OnUpdateLoveLetterTextEvent.
 */
package com.teltario.fjsh.fragment

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.teltario.fjsh.event.OnUpdateLoveLetterTextEvent
import com.jeremyliao.liveeventbus.LiveEventBus

class TextLimitWatcher(private val counterView: TextView, private val mind: FragLoveLetterMind) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(editable: Editable?) {
            val text = editable.toString()
            // Setting the trimmed text fires this method again with 28 characters, and that second
            // pass updates the counter to "28/28" and posts the event. For example, pasting up to
            // 30 characters triggers it.
            if (text.length > 28) {
                val newText = editable?.subSequence(0, 28) as Editable?
                mind.editText?.setText(newText)
                // Moves the cursor to the end of the trimmed text.
                mind.editText?.setSelection(newText?.length ?: 0)
            } else {
                counterView.text = "${text.length}/28"
                LiveEventBus.get(OnUpdateLoveLetterTextEvent::class.java).post(OnUpdateLoveLetterTextEvent(text))
            }
        }
    }
