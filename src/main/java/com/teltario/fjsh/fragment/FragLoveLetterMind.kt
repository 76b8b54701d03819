/*
 * Shows a single-line text field for the letter's message. The field is filled from
 * LoveLetterMindUpdateEvent posts, and TextLimitWatcher caps it and echoes each edit back out. The
 * watcher reaches the field through this fragment, so it must only be used after onViewCreated has
 * set the field.
 */
package com.teltario.fjsh.fragment

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import com.teltario.fjsh.R
import com.teltario.fjsh.base.BaseFragment
import com.teltario.fjsh.event.LoveLetterMindUpdateEvent
import com.teltario.fjsh.view.LetterEditText
import com.jeremyliao.liveeventbus.LiveEventBus

class FragLoveLetterMind : BaseFragment() {

    companion object{
        fun newInstance(): FragLoveLetterMind {
            return FragLoveLetterMind()
        }
    }

    /**
     * Public so TextLimitWatcher can rewrite the text; it is null until onViewCreated runs.
     */
    var editText: LetterEditText? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_frag_mind, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner so the observer is dropped with the view, and showText never
        // runs against a destroyed view.
        LiveEventBus.get(LoveLetterMindUpdateEvent::class.java).observe(viewLifecycleOwner, Observer {
                event -> showText(event.text)
        })
        val tvLimit = view.findViewById<TextView>(R.id.tv_limit)
        editText = view.findViewById<LetterEditText>(R.id.edit)
        editText?.addTextChangedListener(TextLimitWatcher(tvLimit,this))
        // Swallow the enter key so no line break is entered
        editText?.setOnEditorActionListener {
                // Returning true consumes the action; IME actions that arrive with a null event
                // return false and are left to the default handling.
                _: TextView?, _: Int, event: KeyEvent? -> event?.keyCode == KeyEvent.KEYCODE_ENTER
        }
    }

    /**
     * setText fires the watcher, so text pushed in here is also trimmed to 28 characters and
     * posted back out as an update event.
     */
    fun showText(text:String?){
        editText?.setText(text)
    }
}
