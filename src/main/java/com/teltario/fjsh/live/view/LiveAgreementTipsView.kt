/*
 * Shows a checkbox followed by an agreement sentence with two tappable links, and keeps the agreed
 * state in the checkbox's selected flag. Tapping the checkbox flips that flag, stores it through
 * KvUtils and then tells the listener. Tapping either link calls onAgreementClicked. Calls on the
 * listener are skipped while none is set.
 */
package com.teltario.fjsh.live.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import appurls.UrlConfig
import com.quavatro.ingkee.common.storage.KvUtils
import login.ui.BottomTipsBinding
import span.AgreementLinkSpan

class LiveAgreementTipsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: BottomTipsBinding = BottomTipsBinding.inflate(LayoutInflater.from(context), this)

    interface AgreementListener {
        fun onAgreeChanged(isAgreed: Boolean)
        fun onAgreementClicked()
    }

    init {
        orientation = HORIZONTAL
        initView()
    }

    private fun initView() {
        binding.checkBox.setOnClickListener { onAgreeClick(it) }
        binding.agreementText.setTextColor(resources.getColor(2131099803, null))
        binding.agreementText.setTextSize(12f)

        // The text is built in order: plain prefix, first link, joining character, second link.
        // Each span covers only its bracketed title.
        val spannableString = SpannableStringBuilder("我已阅读并同意")
        
        val urlConfig = UrlConfig
        
        val roomMgUrl = urlConfig.getAnchorManagementUrl()
        val clickableSpan = AgreementLinkSpan(context, roomMgUrl, "主播管理规范", -1)
        clickableSpan.setOnLinkClick {
            agreementListener?.onAgreementClicked()
        }
        spannableString.append("《主播管理规范》", clickableSpan, 33)
        
        spannableString.append("和")
        
        val serviceUrl = urlConfig.getAnchorServiceUrl()
        val clickableSpan2 = AgreementLinkSpan(context, serviceUrl, "附近瞬欢直播协议", -1)
        clickableSpan2.setOnLinkClick {
            agreementListener?.onAgreementClicked()
        }
        spannableString.append("《附近瞬欢直播协议》", clickableSpan2, 33)
        
        // Without LinkMovementMethod the spans are drawn but their clicks never reach them.
        binding.agreementText.setMovementMethod(LinkMovementMethod.getInstance())
        binding.agreementText.setText(spannableString)
    }

    fun onAgreeClick(view: View) {
        val isSelected = !binding.checkBox.isSelected()
        setAgreeStatus(isSelected)
        
        // Reads the flag back after setAgreeStatus, so the listener receives the value just
        // stored.
        agreementListener?.onAgreeChanged(binding.checkBox.isSelected())
    }

    fun isAgreed(): Boolean {
        return binding.checkBox.isSelected
    }

    /**
     * Also persists the state, so restoring a saved value through this method writes it again.
     */
    fun setAgreeStatus(isAgreed: Boolean) {
        binding.checkBox.setSelected(isAgreed)
        KvUtils.setAgreeLiveProtocol(isAgreed)
    }

    private var agreementListener: AgreementListener? = null

    fun setLiveAgreementCallback(callback: AgreementListener) {
        agreementListener = callback
    }
}
