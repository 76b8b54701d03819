/*
 * Shows a centered, full-width consent dialog whose text links to the carrier terms (when the
 * operator has a terms title), the user agreement, the privacy terms and the violation agreement,
 * and reports the user's choice. Factory.create builds it with "operator" and "platform"
 * arguments. The caller chains setOnSubmitListener and setOnCancelListener and then calls
 * showDialog. When the view is created, the platform is read, a show event is tracked, the linked
 * text is built and the buttons are wired. A click dismisses the dialog, runs the matching
 * listener and tracks the choice; submit also posts LoginAgreementCheckEvent(true).
 */
package com.quavatro.tenon.login.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavatro.ingkee.mechanism.track.Trackers
import com.teltario.fjsh.R
import com.quavatro.tenon.login.event.LoginAgreementCheckEvent
import com.quavatro.tenon.login.track.LoginProtocolClick
import com.quavatro.tenon.login.track.LoginProtocolShow

import androidx.core.content.ContextCompat as ActivityStarter
import appurls.UrlConfig
import click.ClickGuard
import login.ui.LicenseDialogBinding
import span.AgreementLinkSpan

class LoginLicenseDialog : DialogFragment(), View.OnClickListener {

    /**
     * Set in onCreateView; every other use comes later, from onViewCreated or a click.
     */
    private lateinit var binding: LicenseDialogBinding

    /**
     * Held only as fields, not in arguments, so a dialog the system recreates has no listeners and
     * its buttons only dismiss and track.
     */
    private var submitListener: Runnable? = null
    private var cancelListener: Runnable? = null

    /**
     * Filled from the "platform" argument in onViewCreated and sent with both the show and the
     * click tracking events; it stays empty if the argument is missing.
     */
    private var platform: String = ""

    /**
     * Returns null both when the key is absent and when create stored a null operator, since
     * getString then gives null.
     */
    private fun getOperator(): String? {
        return if (arguments?.containsKey("operator") == true) {
            arguments?.getString("operator")
        } else {
            null
        }
    }


    private fun bindClickListeners() {
        binding.cancelText.setOnClickListener(this)
        binding.submitText.setOnClickListener(this)
    }

    /**
     * Builds the consent text as a prefix, an optional carrier title, then the user, privacy and
     * violation terms, each in 《》 and carrying an AgreementLinkSpan with its URL and the highlight
     * color.
     */
    private fun setupAgreementText(context: Context) {
        val spannableStringBuilder = SpannableStringBuilder("请阅读并同意")
        val color = ActivityStarter.getColor(context, R.color.xl_main_highlight)

        val urlConfig = UrlConfig
        // The carrier entry and its separator are added only when getCarrierTermsTitle returns
        // non-null for the operator; a null operator goes straight to the user agreement.
        urlConfig.getCarrierTermsTitle(getOperator())?.let { serviceName ->
            spannableStringBuilder.append(
                    "《$serviceName》",
                    AgreementLinkSpan(context, getOperatorName(), serviceName, color),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            spannableStringBuilder.append("、")
        }
        val logTerms = getString(R.string.login_terms_suffix)
        spannableStringBuilder.append("《$logTerms》", AgreementLinkSpan(context, urlConfig.getUserAgreementUrl(), logTerms, color), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.append("、")
        val privacyTerms = getString(R.string.login_terms_secret)
        spannableStringBuilder.append("《$privacyTerms》", AgreementLinkSpan(context, urlConfig.getPrivacyAgreementUrl(), privacyTerms, color), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.append("和")
        val violationTerms = getString(R.string.login_terms_user_violation_agreement)
        spannableStringBuilder.append("《$violationTerms》", AgreementLinkSpan(context, urlConfig.getUserIllegalUrl(), violationTerms, color), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.append("方可登录使用")
        binding.titleText.text = spannableStringBuilder
        // Without LinkMovementMethod the spans show in color but do not react to taps.
        binding.titleText.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ConstraintLayout {
        binding = LicenseDialogBinding.inflate(inflater)
        return binding.root
    }

    // 运营商协议链接，无协议标题时为空串
    private fun getOperatorName(): String {

        // Repeats the title check from setupAgreementText, so the carrier URL is looked up only
        // when a title exists.
        return UrlConfig.run {
            val operator = getOperator()
            getCarrierTermsTitle(operator)?.let {
                this.getCarrierAgreementUrl(operator)
            } ?: ""
        }
    }

    /**
     * Returns this so
     * create(...).setOnSubmitListener(...).setOnCancelListener(...).showDialog(activity) can be
     * chained before the user can click.
     */
    fun setOnSubmitListener(listener: Runnable): LoginLicenseDialog {
        this.submitListener = listener
        return this
    }

    fun setOnCancelListener(listener: Runnable): LoginLicenseDialog {
        this.cancelListener = listener
        return this
    }

    override fun onClick(v: View) {
        // A click that ClickGuard.isFastClick flags returns here, before any dismiss, listener or
        // tracking.
        if (ClickGuard.isFastClick(v)) return
        when (v.id) {
            R.id.txtCancel -> {
                // dismissAllowingStateLoss does not throw if the click lands after the host has
                // saved its state; the listener then runs while the dialog is going away.
                dismissAllowingStateLoss()
                cancelListener?.run()
                // The tracked choice "0" marks cancel; the submit branch sends "1".
                Trackers.sendTrackData(LoginProtocolClick(platform, "0"))
            }

            R.id.txtSubmit -> {
                dismissAllowingStateLoss()
                submitListener?.run()
                // Sent after the submit listener has run, so any observer of
                // LoginAgreementCheckEvent learns of the agreement.
                LiveEventBus.get(LoginAgreementCheckEvent::class.java).post(LoginAgreementCheckEvent(true))
                Trackers.sendTrackData(LoginProtocolClick(platform, "1"))
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Requests full width and wrap-content height, centered, with a transparent window
        // background so only the inflated layout draws a background.
        return super.onCreateDialog(savedInstanceState).also {
            it.window?.attributes?.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            it.window?.attributes?.let { params ->
                it.window?.setAttributes(params)
            }

            it.window?.apply {
                setGravity(Gravity.CENTER)
                setBackgroundDrawableResource(android.R.color.transparent)
            }
        }
    }

    /**
     * The full-width, wrap-height size once more: a floating dialog's window takes wrap-content on both sides when its
     * content is set, after onCreateDialog, which left the window 1 px wide.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, saveInstanceState: Bundle?) {
        super.onViewCreated(view, saveInstanceState)

        // Read before the show event is tracked, so that event carries the platform.
        platform = arguments?.getString("platform") ?: ""
        Trackers.sendTrackData(LoginProtocolShow(platform))

        setupAgreementText(view.context)
        // Bound after the text is built; both steps use the binding from onCreateView.
        bindClickListeners()


    }

    fun showDialog(fragment: FragmentActivity) {
        // Added under the class name as its tag, so a FragmentManager lookup by that tag finds it.
        show(fragment.supportFragmentManager, LoginLicenseDialog::class.java.name)
    }

    companion object Factory {
        /**
         * A null operator is still stored; getOperator then yields null and the carrier terms are
         * left out.
         */
        fun create(operator: String?, platform: String): LoginLicenseDialog {
            val args = Bundle()
            args.putString("operator", operator)
            args.putString("platform", platform)
            return LoginLicenseDialog().apply {
                arguments = args
            }
        }
    }
}
