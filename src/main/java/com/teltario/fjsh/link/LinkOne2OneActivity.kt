/*
 * Runs a one-to-one link session. The Launcher packs the call options into intent extras, and
 * onCreate reads them back with the same defaults and hands them to a FragLinkOne2One placed in
 * the frame container. The fragment decides how back presses and finishing are handled.
 * LinkAlertManager is dismissed once this screen is up, checked on each resume, and told how the
 * session ended on back. The companion queries judge whether a link is active from the fragment's
 * static flag or from the floating manager's view state.
 */
package com.teltario.fjsh.link

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.app.ActivityOptionsCompat
import com.teltario.fjsh.FloatingManager as FloatViewState
import com.teltario.fjsh.R
import com.teltario.fjsh.base.BaseActivity
import com.teltario.fjsh.link.fragment.FragLinkOne2One
import com.teltario.live.start.ActLiveStart
import com.blankj.utilcode.util.ActivityUtils
import androidx.core.content.ContextCompat as ActivityStarter
import app.ui.binding.FrameBinding
import logging.Logger2

class LinkOne2OneActivity : BaseActivity() {

    lateinit var binding: FrameBinding
    /**
     * Set in onCreate after the transaction is committed and null before that, so each use below
     * falls back to a default when it is missing.
     */
    private var fragment: FragLinkOne2One? = null
    var from = 0
    var speakerOpen = true
    var muteOpen = false
    var hideFloat = false
    override fun isDarkFont(): Boolean = false
    override fun isStatusBarColorTransparent(): Boolean = true
    override fun initWindowEnterAnim() {
        overridePendingTransition(2130772006, 2130772006)
    }

    override fun initWindowExitAnim() {
    }

    override fun onBackPressed() {
        // Returns when the activity is already going away or the fragment handles back itself, so
        // handleLinkBack and finish run only for an unconsumed press.
        if (isFinishing || isDestroyed || fragment?.consumeBack() == true) return
        // With no fragment, the error flag defaults to true and the weak-network flag to false,
        // and the third argument is true only when a present fragment reports it cannot finish.
        val reportAgoraError = fragment?.reportAgoraError() ?: true
        val reportUserNetLow = fragment?.reportUserNetLow() ?: false
        LinkAlertManager.handleLinkBack(reportAgoraError, reportUserNetLow, !canFinish())
        // 再执行 finish（此时 fragment 状态已更新，但 Activity 尚未销毁，可安全访问）
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FrameBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        from=intent?.getIntExtra(PARAM_FROM, 0) ?:0
        speakerOpen=intent?.getBooleanExtra(PARAM_SPEAKER_OPEN, true)?:true
        muteOpen=intent?.getBooleanExtra(PARAM_MUTE_OPEN, false)?:false
        hideFloat=intent?.getBooleanExtra(PARAM_HIDE_FLOAT, false)?:false
        val isCall=intent?.getBooleanExtra(PARAM_REQUEST_CALL,false)?:false
        val fragment = FragLinkOne2One.start(
            from,
            speakerOpen,
            muteOpen,
            hideFloat,
            isCall
        )
        // Uses replace rather than add, so any fragment already in the container is removed
        // instead of having another stacked over it.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.frame_container, fragment)
            .commit()
        this.fragment=fragment
        // Posting delays the dismiss until after the current main-thread work, so an alert still
        // on screen closes once this screen is set up.
        binding.root.post{
            LinkAlertManager.dismiss()
        }

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after onCreate, so the screen closes
        // itself whenever the alert manager asks for it.
        if(LinkAlertManager.shouldFinumeActiveImmediately()){
            Logger2.d("audio/link activity onResume finish")
            finish()
        }
    }

    private fun canFinish():Boolean{
        return fragment?.canFinish() ?: true
    }

    class Launcher(
        private val context: Context,
        private val from: Int = 0,
        private val speakerOpen: Boolean = true,
        private val muteOpen: Boolean = false,
        private val hideFloatBtn: Boolean = false,
        private val requestPrice: Boolean = false
    ) {

        /**
         * Every ActLiveStart found in the activity list is finished before the link screen opens.
         * NEW_TASK is always added because the context may be something other than an Activity.
         */
        fun start() {
            val activities = ActivityUtils.getActivityList()
            for (activity in activities) {
                if (activity is ActLiveStart) {
                    activity.finish()
                }
            }
            val intent = Intent(context, LinkOne2OneActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(PARAM_FROM, from)
            intent.putExtra(PARAM_SPEAKER_OPEN, speakerOpen)
            intent.putExtra(PARAM_MUTE_OPEN, muteOpen)
            intent.putExtra(PARAM_HIDE_FLOAT, hideFloatBtn)
            // requestPrice is stored under the is_call key and read back as isCall in onCreate.
            intent.putExtra(PARAM_REQUEST_CALL,requestPrice)
            val options = ActivityOptionsCompat.makeCustomAnimation(
                context,
                2130771984,
                0
            )
            ActivityStarter.startActivity(context, intent, options.toBundle())
        }
    }

    companion object {
        private const val PARAM_FROM = "from"
        private const val PARAM_SPEAKER_OPEN = "speaker_open"
        private const val PARAM_MUTE_OPEN = "mute_open"
        private const val PARAM_HIDE_FLOAT = "hide_float"
        private const val PARAM_REQUEST_CALL = "is_call"

        fun isInCall() = isLinkActive()

        fun isCalling() = isLinkActive()

        fun isCallActive() = isLinkActive()

        fun isShowing() = FragLinkOne2One.isFragShowing()

        /**
         * Returns true when the fragment flag is set, and otherwise defers to the floating
         * manager's link view state.
         */
        fun isLinkActive(): Boolean {
            if (FragLinkOne2One.isFragmentActive) return true

            return FloatViewState.isLinkViewOnTop()
        }

        fun canStartLink(): Boolean {
            return FragLinkOne2One.isFragmentActive
                    && !LinkAlertManager.isDialogShowing
        }

    }
}
