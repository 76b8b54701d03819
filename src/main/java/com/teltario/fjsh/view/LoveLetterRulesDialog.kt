/*
 * A rules web dialog that fills the screen width and sits at the bottom, sized to its content. It
 * can be cancelled by an outside touch or back. While it is shown, the status bar turns grey and
 * the title becomes bold 16sp. The secondary header icon acts as back, and dismissing the dialog
 * resets the status bar to white.
 */
package com.teltario.fjsh.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import app.ui.binding.LoadingOverlayBinding
import com.teltario.fjsh.R
import com.quavatro.ingkee.common.widget.webkit.InKeWebDialog
import com.quavatro.ingkee.common.widget.webkit.bridge.model.InkeJSSetTitleModel

class LoveLetterRulesDialog(act: FragmentActivity) : InKeWebDialog(act) {

    init {
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        // Runs after the cancel flags are set, so the base setup starts with them in place.
        init(act)
    }

    override fun dismiss() {
        window?.statusBarColor = Color.WHITE
        super.dismiss()
    }

    override fun initDialogAttrs(context: Context) {
        window?.apply {
            attributes = attributes?.apply {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }
            setGravity(Gravity.BOTTOM)
        }
        if (context is Activity) {
            // The owner activity is set only when the given context is an Activity.
            ownerActivity = context
        }
    }

    override fun initView(binding: LoadingOverlayBinding, act: FragmentActivity) {
        super.initView(binding, act)
        binding.iconSecond.run {
            isVisible = true
            setOnClickListener {
                // Routes the header icon through back handling, so it behaves like the system back
                // key.
                onBackPressed()
            }
        }
        binding.imageRight.run {
            // Invisible rather than gone keeps the right slot's space, so the title does not
            // shift.
            isInvisible = true
        }

        binding.titleText.run {
            setTextColor(ContextCompat.getColor(context, R.color.rules_title_text))
            textSize = 16f
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }

        window?.statusBarColor = Color.parseColor("#cccccc")
    }

    override fun setTopTitle(model: InkeJSSetTitleModel?) {
        // Titles set from the web page through the JS bridge go here; a missing title becomes an
        // empty string.
        setTitle(model?.data?.title ?: "")
    }
}
