/*
 * Centered dialog that shows the state of the user's identity check and reports the user's choice
 * through a Boolean callback. configure is expected to run before the content is inflated, because
 * inflateContent reads type, desc, descHighLight and content to pick one of three layouts over the
 * same binding. Each bind method switches the same shared views (icon, labels, panel, buttons,
 * divider) on or off so that only one state's arrangement shows. Cancel reports false and confirm
 * reports true, and both then dismiss the dialog.
 */
package com.teltario.fjsh.dialog

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.teltario.fjsh.R
import com.teltario.fjsh.view.BottomBaseDialog
import com.quavatro.ingkee.mechanism.user.UserManager

import app.ui.binding.DialogActionBinding

class AuthTipDialog : BottomBaseDialog() {

    /**
     * Selects the layout in inflateContent; values other than 0, 1 and 2 leave the inflated layout
     * unchanged.
     */
    private var type: Byte = 0
    private var desc: String = ""
    /**
     * Substrings of desc to colour; only the first occurrence of each one is found.
     */
    private var descHighLight: List<String> = emptyList()
    private var content: String = ""
    /**
     * When null, button taps only dismiss.
     */
    private var callback: ((Boolean) -> Unit)? = null

    /**
     * These overrides configure the base dialog: no show or hide animation, cancelable, centered,
     * and outside touch disabled.
     */
    override fun getShowAnimation(): Animation? = null

    override fun getHideAnimation(): Animation? = null

    override fun isCancelable() = true

    override fun getGravity() = Gravity.CENTER

    override fun isOutsideTouchEnabled() = false

    fun configure(act: FragmentActivity, type: Byte, desc: String = "",
                  descHighLight: List<String> = emptyList(), content: String = "",
                  callback: ((Boolean) -> Unit)? = null) {
        // initBase ties the dialog to the activity before the fields are stored; nothing is shown
        // by this call.
        initBase(act)
        this.type = type
        this.desc = desc
        this.descHighLight = descHighLight
        this.content = content
        this.callback = callback
    }

    override fun onViewClick(v: View) {
        super.onViewClick(v)
        // Any id other than these two leaves the dialog open.
        when (v.id) {
            R.id.btn_cancel -> {
                callback?.invoke(false)
                dismiss()
            }
            R.id.btn_confirm -> {
                callback?.invoke(true)
                dismiss()
            }
        }
    }

    override fun inflateContent(act: FragmentActivity, parent: FrameLayout) {
        val binding = DialogActionBinding.inflate(LayoutInflater.from(parent.context), parent, true)

        // 0: not verified yet, 1: rejected, 2: under review
        when (type.toInt()) {
            0 -> bindUnverifiedView(binding)
            1 -> bindRejectedView(binding)
            2 -> bindReviewingView(binding)
        }

        binding.buttonLeft.setOnClickListener(this)
        binding.buttonRight.setOnClickListener(this)
    }

    private fun bindUnverifiedView(binding: DialogActionBinding) {
        val context = binding.root.context

        binding.icon.setImageResource(R.drawable.pic_auth_tip_icon2)

        // A non-blank desc is used as given, and each highlight string is looked up in desc.
        if (!desc.isBlank()) {
            val spannableString = SpannableString(desc)
                descHighLight.forEach {
                    // Example: desc "abc xyz" with highlight "xyz" gives start 4 and colours
                    // characters 4 up to 7; a string not found returns -1 and is skipped.
                    val start = desc.indexOf(it)
                    if (start != -1) {
                        spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.app_color)), start,
                            start +it.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            binding.label1.text = spannableString
        } else {
            // With no desc, the text already in the layout's label is reused, and the desc field
            // is overwritten with it.
            binding.label1.run {
                desc = text.toString()

                val spannableString = SpannableString(desc)
                // Both searches ignore case; the fixed lengths 4 and 6 equal the character counts
                // of the two searched phrases, so each span covers just that phrase.
                val start1 = desc.indexOf("真人认证", 0, true)
                val start2 = desc.indexOf("实名认证校验", 0, true)
                if (start1 != -1) {
                    spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.app_color)), start1, start1 + 4,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                if (start2 != -1) {
                    spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.app_color)), start2, start2 + 6,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                text = spannableString
            }
        }


        binding.label1.visibility = View.VISIBLE

        // The state panel belongs to the rejected and reviewing layouts, so it is hidden here.
        binding.panel.visibility = View.GONE

        binding.buttonLeft.visibility = View.VISIBLE
        binding.buttonLeft.text = "暂不认证"
        binding.buttonRight.visibility = View.VISIBLE
        binding.buttonRight.text = "去认证"

        binding.divider.visibility = View.VISIBLE
    }

    private fun bindRejectedView(binding: DialogActionBinding) {
        // The rejected state hides the free-text label and shows the panel with a fixed title, the
        // reason from content when present, and an account id line.
        binding.icon.setImageResource(R.drawable.pic_auth_tip_icon3)

        binding.label1.visibility = View.GONE

        binding.panel.visibility = View.VISIBLE
        binding.label4.text = "审核不通过"
        binding.label3.visibility = View.GONE

        // Blank content hides the reason line instead of showing an empty reason.
        if (content.isBlank()) {
            binding.label2.visibility = View.GONE
        } else {
            binding.label2.visibility = View.VISIBLE
            binding.label2.text = "不通过原因：$content"
        }

        binding.label5.visibility = View.VISIBLE
        // The app name comes from a library resource and is followed by the current user's uid.
        binding.label5.text = getString(org.cocos2dx.lib.R.string.app_name) + "号：${UserManager.getInstance().uid}"

        // Only the right button stays visible, and the divider is hidden as well.
        binding.buttonLeft.visibility = View.GONE
        binding.buttonRight.text = "重新认证"

        binding.divider.visibility = View.GONE
    }

    private fun bindReviewingView(binding: DialogActionBinding) {
        // The reviewing state reuses the unverified icon and shows the panel title with label3,
        // with no reason or id line and only the right button.
        binding.icon.setImageResource(R.drawable.pic_auth_tip_icon2)

        binding.label1.visibility = View.GONE

        binding.panel.visibility = View.VISIBLE
        binding.label4.text = "真人认证审核中"
        binding.label3.visibility = View.VISIBLE

        binding.label2.visibility = View.GONE

        binding.label5.visibility = View.GONE

        binding.buttonLeft.visibility = View.GONE
        binding.buttonRight.text = "确定"

        binding.divider.visibility = View.GONE
    }

}
