/*
 * A full-screen floating overlay that asks the user to confirm or cancel, then reports the choice
 * as true or false to the callback and removes itself. The scene string picks the layout: msg uses
 * the dialog layout with a charge-notice title, and any other value uses ImageFilterTextsBinding
 * with a call-notice title. Both branches bind the same three views (cancel, confirm and
 * description), so the text and click wiring after the branch is shared. Building the view does
 * not display it; showInWindow adds it through FloatingManager, and either button removes it
 * again.
 */
package com.teltario.fjsh.view

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import com.teltario.fjsh.BaseFloatView
import com.teltario.fjsh.FloatingManager
import com.teltario.fjsh.R
import app.ui.binding.ImageFilterTextsBinding

class SendMessageWarnDialog(context: Context, scene: String, confirmText: String, cancelText: String, descText: String, cb: (status: Boolean)->Unit):
    BaseFloatView(context, null, 0) {

    private val callback = cb

    init {
        // A semi-transparent black fill dims whatever lies beneath the overlay.
        setBackgroundColor(Color.parseColor("#80000000"))
        setLayoutParams(FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        val llView: TextView
        val rlView: TextView
        val tvView: TextView

        // The comparison is exact, so only the string msg selects the dialog layout.
        if(scene == "msg"){
            LayoutInflater.from(context).inflate(R.layout.dialog, this, true)
            findViewById<TextView>(R.id.tv_title).setText("收费提示")

            rlView = findViewById<TextView>(R.id.btn_cancel)

            tvView = findViewById<TextView>(R.id.btn_confirm)

            llView = findViewById<TextView>(R.id.txt_content)

        }else{
            val binding = ImageFilterTextsBinding.inflate(LayoutInflater.from(context), this, true)
            binding.textFourth.text = "拨打提示"
            rlView =  binding.textFirst
            tvView = binding.textSecond
            llView = binding.textThird
        }
        rlView.setText(cancelText)
        tvView.setText(confirmText)
        rlView.setOnClickListener(this::onCancelClick)
        tvView.setOnClickListener(this::onConfirmClick)
        // An empty descText leaves whatever content text the inflated layout already has.
        if(descText != ""){
            llView.text = descText
        }

    }

    /**
     * The callback runs before the view is removed, so it still sees the view attached.
     */
    private fun onConfirmClick(view: View) {
        callback.invoke(true)
        FloatingManager.removeView(this)
    }

    private fun onCancelClick(view: View) {
        callback.invoke(false)
        FloatingManager.removeView(this)
    }

    override fun adjustLayoutParams(layoutParams: WindowManager.LayoutParams) {
        layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT
        layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT
        layoutParams.gravity = Gravity.CENTER
    }

    override fun adjustFlags(flag: Int): Int {
        // The incoming flag is ignored and the same fixed value is returned on every call.
        return 0x50520
    }

    /**
     * Must be called to show the overlay; the constructor alone does not attach it.
     */
    fun showInWindow() {
        FloatingManager.addFloatView(this)
    }
}
