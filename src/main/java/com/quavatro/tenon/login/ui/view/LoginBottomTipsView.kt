/*
 * A horizontal row with a check box and the linked consent text for login. The check box's
 * selected state is the agreement flag: a tap flips it, and isAgreeStatus and setAgreeStatus read
 * and write it. setupTerms has to be called to wire that tap and build the text. Carrier terms
 * appear only for SMS login, and only when the context is ActLogin2 with a preLoginBean whose
 * operator has a title in UrlConfig.
 */
package com.quavatro.tenon.login.ui.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.teltario.fjsh.R
import com.quavatro.tenon.login.ui.activity.ActLogin2

import androidx.core.content.ContextCompat as ActivityStarter
import appurls.UrlConfig
import login.ui.BottomTipsBinding
import span.AgreementLinkSpan

class LoginBottomTipsView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, style: Int = 0
) : LinearLayout(context, attributeSet, style) {

    private val binding = BottomTipsBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = HORIZONTAL
    }

    /**
     * Flips the current selected state, so successive taps alternate between agreed and not
     * agreed.
     */
    private fun toggleAgreement(view: View) {
        val statusData = !isAgreeStatus()
        setAgreeStatus(statusData)
    }

    fun setupTerms(isSmsLogin: Boolean) {
        binding.checkBox.setOnClickListener { view ->
            toggleAgreement(view)
        }
        binding.agreementText.setLineSpacing(SizeUtils.dp2px(2.0f).toFloat(), 1f) // 设置行间距
        val color = ActivityStarter.getColor(context, R.color.inke_color_0d)

        // SMS login uses 12 sp and the other mode 11 sp; the SMS text is also longer, with the
        // carrier term, a line break and the number authorization.
        val textSizeSp = if (isSmsLogin) {
            12f // sp
        } else {
            11f
        }
        binding.agreementText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp)

        val prefixText = context.getString(R.string.login_terms_prefix)
        val agreementBuilder = SpannableStringBuilder(prefixText)

        // 获取LoginBean
        val preLoginBean = (context as? ActLogin2)?.preLoginBean


        // 运营商协议
        if (preLoginBean != null) {
            // Unlike the dialog, titles here are appended without 《》 brackets.
            val serviceName = UrlConfig.getCarrierTermsTitle(preLoginBean.getOperator())
            if (serviceName != null && isSmsLogin) {
                agreementBuilder.append("$serviceName",
                    AgreementLinkSpan(context, UrlConfig
                        .getCarrierAgreementUrl(preLoginBean.getOperator()), serviceName, color),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE).append("、")
            }
        }

        val logTerms = context.getString(R.string.login_terms_suffix)
        // For SMS login a newline follows the user agreement, so the privacy terms start a new
        // line; otherwise only the separator follows.
        agreementBuilder.append("$logTerms",
            AgreementLinkSpan(context, UrlConfig.getUserAgreementUrl(), logTerms, color),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE).append(if (isSmsLogin) "、\n" else "、")

        val privacyTerms = context.getString(R.string.login_terms_secret)
        agreementBuilder.append("$privacyTerms",
            AgreementLinkSpan(context, UrlConfig.getPrivacyAgreementUrl(), privacyTerms, color),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        agreementBuilder.append("和")
        val violationTerms = context.getString(R.string.login_terms_user_violation_agreement)
        agreementBuilder.append("$violationTerms",
            AgreementLinkSpan(context, UrlConfig.getUserIllegalUrl(), violationTerms, color),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 手机验证码登录添加文字
        if (isSmsLogin) {
            // Inserts the app name from resources into the authorization sentence; this is added
            // only for SMS login.
            agreementBuilder.append("并授权" + StringUtils.getString(R.string.app_name) + "获得本地号码")
        }
        binding.agreementText.setTextColor(-0x666667)
        binding.agreementText.text = agreementBuilder
        // Needed for taps on the AgreementLinkSpan ranges to reach their spans.
        binding.agreementText.movementMethod = LinkMovementMethod.getInstance()
    }


    fun isAgreeStatus(): Boolean {
        // The flag is kept as View.isSelected, not a checked state, and nothing stores it, so it
        // lasts only as long as this view.
        return binding.checkBox.isSelected
    }

    fun setAgreeStatus(isAgree: Boolean) {
        binding.checkBox.isSelected = isAgree
    }

}
