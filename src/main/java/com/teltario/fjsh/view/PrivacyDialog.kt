/*
 * Shows a centered consent dialog that cannot be dismissed and has two modes, chosen by a type
 * string: first-launch consent, or leaving a browsing mode. show() stores the mode and both
 * callbacks. inflateContent() then builds the layout, fills the title and button labels for the
 * mode, sets the generated policy text with tappable links and sends a show tracking event. Each
 * button sends a click tracking event, with 1 for confirm and 0 for cancel, and then runs the
 * matching callback.
 */
package com.teltario.fjsh.view

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.teltario.fjsh.ActCompleteInfo
import com.teltario.fjsh.R
import com.teltario.fjsh.track.ExitVisitModeClick
import com.teltario.fjsh.track.ExitVisitModeShow
import com.teltario.fjsh.track.PrivacyClick
import com.teltario.fjsh.track.PrivacyShow
import com.blankj.utilcode.util.AppUtils
import com.quavatro.ingkee.mechanism.track.Trackers
import androidx.core.content.ContextCompat as ActivityStarter
import appurls.UrlConfig
import databinding.DialogPrivacyBinding
import span.AgreementLinkSpan

class PrivacyDialog : BottomBaseDialog() {
    /**
     * Kept in the companion so the policy text can be built from any Context without a dialog
     * instance.
     */
    companion object PolicyTextFactory {

        /**
         * 动态生成隐私政策文案
         */
        fun buildPolicyText(context: Context, mainColor: Int): SpannableStringBuilder {
            // The first paragraph mixes plain text with four link titles. Each title comes from a
            // string resource and is paired with a URL from UrlConfig. The numbered purpose list
            // follows after a blank line.
            val policyText = SpannableStringBuilder().apply {
                append("感谢您使用附近瞬欢APP，欢迎您点击查看")

                // 添加各种链接
                fun appendLink(title: String, url: String) {
                    // Wraps the title in book-title brackets, and the span covers the brackets
                    // too: a title X is appended as 《X》 with all three characters linked.
                    val fullTitle = "《$title》"
                    // SPAN_EXCLUSIVE_EXCLUSIVE stops the plain text appended right after from
                    // joining the link span.
                    append(fullTitle, AgreementLinkSpan(context, url, title, mainColor), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

                appendLink(context.getString(R.string.zero6i_dialog_tv_msg_14), UrlConfig.getUserAgreementUrl())
                append("和")
                appendLink(context.getString(R.string.zero6i_dialog_tv_msg_4), UrlConfig.getPrivacyAgreementUrl())
                append("，您可以通过查阅")
                appendLink(context.getString(R.string.zero6i_dialog_tv_msg_4_21), UrlConfig.getPersonalInfoUrl())
                append("及")
                appendLink(context.getString(R.string.zero6i_dialog_tv_msg_4_50), UrlConfig.getSdkTableUrl())
                append("查阅个人信息收集情况，如您同意，请点击“同意”并接受我们的服务，感谢您的信任。")
            }
            policyText.append("\n\n")
            policyText.append("我们非常重视隐私和个人信息保护，我们基于以下目的收集和使用个人信息：")
            policyText.append("\n")
            policyText.append("1.基于平台正常运行、信息推送和安全审查的目的，我们可能会申请系统设备权限的方式收集设备信息(包括:硬件型号、设备序列号、操作系统版本号、Android ID、GAID、MEID、IMEI、IMSI、OAID、SMID、ICCID、SIM卡信息、设备序列号、MAC地址、软件安装列表、IP地址、WLAN接入点、蓝牙、WIFI的BSSID、本机号码、传感器、基站、软件版本号、操作日志、网络接入方式、网络接入类型、状态、网络质量数据、操作、使用、服务日志信息)，以上信息用于信息推送和安全风控；")
            policyText.append("\n")
            policyText.append("2.基于保障软件与服务的安全运行，确保您和其他用户的账号与财产安全的目的，使您的正当合法权益免受不法侵害，平台内的安全服务商SDK通过申请系统设备权限的方式收集您的必要设备信息、硬件型号、操作系统版本号、传感器数据、应用程序安装列表、国际移动设备识别码（IMEI）、IMSI、OAID、SMID、ICCID、SIM卡信息、设备序列号、网络设备硬件地址（MAC）、Android ID、GAID、IP地址、WLAN接入点、WIFI的SSID以及BSSID、蓝牙、基站、软件版本号、操作日志、网络接入方式、网络接入类型、状态、网络质量数据、操作、使用、服务日志信息；")
            policyText.append("\n")
            policyText.append("3.为保证您可以使用本产品发送、接收、缓存、下载图片视频类文件，我们可能会通过申请系统设备权限的方式获取存储权限，用于下载及缓存相关文件；")
            policyText.append("\n")
            policyText.append("4.为了方便用户更好的复制站内的信息并用在其他站外场景，平台以及SDK通过申请系统设备权限的方式获取剪切板权限；")
            policyText.append("\n")
            policyText.append("5.摄像头、麦克风、相册、存储空间、GPS这类敏感权限均不会默认或强制开启收集信息，平台会根据需求单独获得您的授权，您可以选择允许或拒绝，都不会影响您使用本平台的其他功能；")
            policyText.append("\n")
            policyText.append("6.平台仅在您注册、音频推荐、广告推送、发布图文、账号推荐、互动交流、搜索、查询、认证、虚拟财产场景相关时收集与使用您的上述个人信息。未经您同意，我们不会出售或出租您的任何信息；")
            policyText.append("\n")
            policyText.append("7.您可以访问、更正、删除个人信息，也可以联系我们进行账户注销、更正和投诉处理。")
            policyText.append("\n")

            return policyText
        }
    }

    /**
     * Holds the inflated views and stays null until inflateContent runs.
     */
    private var binding: DialogPrivacyBinding? = null
    /**
     * Only "type_default" and "type_exit_visit" are compared. Any other value gets the
     * exit-browsing texts but the default-mode tracking events.
     */
    private var dialogType: String = "type_default"

    /**
     * Empty defaults keep the click handlers callable even if no callback was assigned.
     */
    private var onConfirmClick: () -> Unit = {}
    private var onCancelClick: () -> Unit = {}

    override fun getGravity(): Int = Gravity.CENTER

    override fun getShowAnimation(): Animation {
        return AnimationUtils.loadAnimation(context, R.anim.dialog_share_show)
    }

    override fun getHideAnimation(): Animation {
        return AnimationUtils.loadAnimation(context, R.anim.dialog_share_show)
    }

    /**
     * Together with isOutsideTouchEnabled, tells the base dialog not to close on back press or an
     * outside tap.
     */
    override fun isCancelable(): Boolean = false

    override fun isOutsideTouchEnabled(): Boolean = false

    /**
     * 设置对话框类型和回调
     */
    fun show(act: FragmentActivity, type: String, onConfirmClick: () -> Unit, onCancelClick: () -> Unit) {
        initBase(act, null)
        this.dialogType = type
        // The handlers read these fields at click time, so the callbacks from the latest show()
        // call are the ones that run.
        this.onConfirmClick = onConfirmClick
        this.onCancelClick = onCancelClick
    }

    override fun inflateContent(act: FragmentActivity, parent: FrameLayout) {
        val binding = DialogPrivacyBinding.inflate(LayoutInflater.from(parent.context), parent, true)

        // Without an attached context nothing is filled in or wired, yet the empty binding is
        // still stored below.
        context?.let { context ->
            // 设置标题
            binding.tvTitle.text = when (dialogType) {
                "type_default" -> "欢迎使用" + AppUtils.getAppName() + "!"
                else -> "退出浏览模式"
            }

            // 设置按钮文本
            val isDefaultMode = dialogType == "type_default"
            binding.tvConfirm.text = if (isDefaultMode) "同意，进入APP" else "同意，进入完整模式"
            binding.tvCancel.text = if (isDefaultMode) "不同意" else "不同意，继续浏览模式"

            // 动态生成隐私政策文案并设置
            val mainColor = ActivityStarter.getColor(context, R.color.md_text_color_main)
            binding.tvContent.text = PolicyTextFactory.buildPolicyText(context, mainColor)
            // Without a link movement method, the spans in the text would not receive taps. The
            // transparent highlight hides the tint on a tapped link.
            binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
            binding.tvContent.highlightColor = Color.TRANSPARENT

            // 设置按钮点击事件
            binding.tvConfirm.setOnClickListener { handleConfirmClick(it) }
            binding.tvCancel.setOnClickListener { handleCancelClick(it) }

            // 发送埋点数据
            val isExitVisitMode = dialogType == "type_exit_visit"
            if (isExitVisitMode) {
                // The exit-mode show event carries 1 when ActCompleteInfo.isBind() returns true,
                // otherwise 0.
                Trackers.sendTrackData(ExitVisitModeShow(if (ActCompleteInfo.isBind()) 1 else 0))
            } else {
                Trackers.sendTrackData(PrivacyShow())
            }
        }

        this.binding = binding
    }

    /**
     * 处理取消按钮点击
     */
    private fun handleCancelClick(view: View) {
        // 发送埋点数据
        if (dialogType == "type_exit_visit") {
            // Cancel reports 0. The privacy event takes the value as a string, the exit-mode event
            // as a number.
            Trackers.sendTrackData(ExitVisitModeClick(0))
        } else {
            Trackers.sendTrackData(PrivacyClick("0"))
        }

        // Tracking goes out before the callback, so the event is sent whatever the callback then
        // does.
        onCancelClick.invoke()
    }

    /**
     * 处理确认按钮点击
     */
    private fun handleConfirmClick(view: View) {
        // 发送埋点数据
        if (dialogType == "type_exit_visit") {
            Trackers.sendTrackData(ExitVisitModeClick(1))
        } else {
            Trackers.sendTrackData(PrivacyClick("1"))
        }

        // Confirm mirrors cancel with the value 1, then runs the caller's confirm action.
        onConfirmClick.invoke()
    }
}
