/*
 * The voice call page takes the call's LinkOne2OneModel from LinkAlertManager, shows the peer's
 * name and an mm:ss timer fed by the model's duration, and applies mute and speaker toggles to the
 * model. Call messages from LinkDispatcher are posted to the view's thread. The info message
 * starts the link; connect marks it linked and reapplies mute and speaker; the four ending
 * messages, like hang-up, run the evaluation, tell LinkAlertManager to end the call and finish the
 * activity. Companion flags tell other code whether the page exists and is in front.
 */
package com.teltario.fjsh.link.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.quavatro.ingkee.mechanism.user.LoginManager
import com.teltario.fjsh.R
import com.teltario.fjsh.evaluation.EvaluationManager
import com.teltario.fjsh.link.LinkAlertManager
import com.teltario.fjsh.link.model.CallCancelMessage
import com.teltario.fjsh.link.model.CallConnectMessage
import com.teltario.fjsh.link.model.CallLinkMessage
import com.teltario.fjsh.link.model.CallRefuseMessage
import com.teltario.fjsh.link.model.CallTimeoutMessage
import com.teltario.fjsh.link.model.EndMessage
import com.teltario.fjsh.link.model.LinkDispatcher
import com.teltario.fjsh.link.model.LinkMessage
import com.teltario.fjsh.link.model.LinkOne2OneModel
import com.teltario.fjsh.link.model.LinkToastMessage
import com.teltario.fjsh.view.PermTipDialog
import app.toast.ToastHelper
import logging.Logger2
import rx.Subscription

/**
 * The one-to-one voice call page inside LinkOne2OneActivity: it shows the peer and the call time,
 * follows the call's messages (info, linked, refused, cancelled, timed out, ended) and hangs up,
 * mutes and switches the speaker.
 */
class FragLinkOne2One : Fragment() {

    /**
     * Taken from LinkAlertManager in onViewCreated; while it is null, every model call here is
     * skipped.
     */
    private var model: LinkOne2OneModel? = null
    private var subscription: Subscription? = null
    private var muted = false
    private var speakerOpen = true
    /**
     * False until the connect message arrives. It gates evaluate, canFinish and reportAgoraError.
     */
    private var linked = false
    /**
     * Mirrors linkQuality and is passed to handleLinkBack as the bad-network flag.
     */
    private var netLow = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.frag_link_one2one, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isFragmentActive = true
        // Without arguments the speaker starts on and the microphone unmuted.
        speakerOpen = arguments?.getBoolean(ARG_SPEAKER_OPEN, true) ?: true
        muted = arguments?.getBoolean(ARG_MUTE_OPEN, false) ?: false
        view.findViewById<View>(R.id.tv_float).visibility =
            if (arguments?.getBoolean(ARG_HIDE_FLOAT, false) == true) View.GONE else View.VISIBLE
        val model = LinkAlertManager.currentModel()
        this.model = model
        model?.taUser?.let { view.findViewById<TextView>(R.id.tv_ta_name).text = it.nick }
        view.findViewById<TextView>(R.id.tv_tips).text = if (linked) "" else "等待对方接听..."
        // Negative values are skipped; e.g. 125 seconds shows "02:05".
        model?.durationData?.observe(viewLifecycleOwner) { seconds ->
            if (seconds >= 0) {
                view.findViewById<TextView>(R.id.tv_time).text =
                    String.format("%02d:%02d", seconds / 60, seconds % 60)
            }
        }
        // A null or false value counts as a good network.
        LinkAlertManager.linkQuality.observe(viewLifecycleOwner) { netLow = it == true }
        view.findViewById<View>(R.id.ll_hang_up).setOnClickListener { hangUp() }
        view.findViewById<View>(R.id.ll_mute).isSelected = muted
        view.findViewById<View>(R.id.ll_speaker).isSelected = speakerOpen
        view.findViewById<View>(R.id.ll_mute).setOnClickListener {
            muted = !muted
            it.isSelected = muted
            // Toggles made before the connect message are applied again once it arrives.
            model?.setMicrophoneMuted(muted)
        }
        view.findViewById<View>(R.id.ll_speaker).setOnClickListener {
            speakerOpen = !speakerOpen
            it.isSelected = speakerOpen
            model?.setEarpiece(speakerOpen)
        }
        // The whole task moves back without handleLinkBack, so the call goes on.
        view.findViewById<View>(R.id.tv_float).setOnClickListener { activity?.moveTaskToBack(true) }
        // Messages are posted to the view's thread, and onLinkMessage checks the view again
        // because it may be gone by then. The subscription ends in onDestroyView.
        subscription = LinkDispatcher.getInstance().observeAll(
            CallLinkMessage::class.java,
            CallConnectMessage::class.java,
            CallRefuseMessage::class.java,
            CallCancelMessage::class.java,
            CallTimeoutMessage::class.java,
            EndMessage::class.java,
            LinkToastMessage::class.java
        ).subscribe({ msg -> view.post { onLinkMessage(msg) } }, { Logger2.e("link/audio", "subscribe link message error. $it") })
    }

    private fun onLinkMessage(msg: LinkMessage) {
        val view = view ?: return
        Logger2.d("link/audio message ${msg.javaClass.simpleName}")
        when (msg) {
            is CallLinkMessage -> {
                // startLink may fill taUser, so the name is set again afterwards.
                model?.startLink(msg)
                model?.taUser?.let { view.findViewById<TextView>(R.id.tv_ta_name).text = it.nick }
            }
            is CallConnectMessage -> {
                linked = true
                view.findViewById<TextView>(R.id.tv_tips).text = ""
                // The mute and speaker choices made while waiting take effect on the connected
                // call.
                model?.enterSuccess(msg)
                model?.setMicrophoneMuted(muted)
                model?.setEarpiece(speakerOpen)
            }
            is CallRefuseMessage, is CallCancelMessage, is CallTimeoutMessage, is EndMessage -> {
                // evaluate runs before handleLinkBack, which with keepLink false ends the call and
                // hangs up the model, so the evaluation reads the duration first.
                if (msg.content.isNotEmpty()) ToastHelper.showDelayed(msg.content)
                evaluate()
                LinkAlertManager.handleLinkBack(false, netLow, false)
                activity?.finish()
            }
            is LinkToastMessage -> if (msg.content.isNotEmpty()) ToastHelper.showDelayed(msg.content)
            else -> {}
        }
    }

    private fun hangUp() {
        // The stop is sent with the model's slot, or 0 when the slot is null.
        model?.sendStopLink(model?.slot ?: 0, "hang up")
        evaluate()
        LinkAlertManager.handleLinkBack(false, netLow, false)
        activity?.finish()
    }

    /** A call that was answered ends: the post-call evaluation (voice: link type 0) follows. */
    private fun evaluate() {
        // No evaluation without a model, without a peer, or for a call that was never answered.
        // The duration falls back to 0 when it has no value.
        val model = model ?: return
        val ta = model.taUser ?: return
        if (!linked) return
        PermTipDialog.checkAndShow(LoginManager.getUid(), EvaluationManager.LinkInfo(0, ta.id, ta.nick, ta.portrait, ta.gender,
            model.durationData.value ?: 0, model.live, "2"))
    }

    override fun onResume() {
        super.onResume()
        showing = true
    }

    override fun onPause() {
        super.onPause()
        showing = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops messages from reaching a page whose view is gone.
        subscription?.unsubscribe()
        subscription = null
        isFragmentActive = false
        showing = false
    }

    /** The page holds back no back press: the activity decides what leaving means. */
    fun consumeBack(): Boolean = false

    /** Whether a media engine error is reported when the page is left: only before the peer answered. */
    fun reportAgoraError(): Boolean = !linked

    /** Whether the leave is reported as caused by a bad network. */
    fun reportUserNetLow(): Boolean = netLow

    /** Leaving ends the call unless it is running (then the call goes on behind the float view). */
    fun canFinish(): Boolean = !linked

    companion object {
        private const val ARG_FROM = "from"
        private const val ARG_SPEAKER_OPEN = "speaker_open"
        private const val ARG_MUTE_OPEN = "mute_open"
        private const val ARG_HIDE_FLOAT = "hide_float"
        private const val ARG_IS_CALL = "is_call"

        /** The voice call page exists (the call is on). */
        @Volatile
        var isFragmentActive = false
            /**
             * Only the fragment's own lifecycle changes the flag.
             */
            private set

        @Volatile
        private var showing = false

        /**
         * True only while the page exists and is between onResume and onPause.
         */
        fun isFragShowing() = isFragmentActive && showing

        /**
         * Arguments go in a Bundle, which the system keeps if it recreates the fragment.
         */
        fun start(from: Int, speakerOpen: Boolean, muteOpen: Boolean, hideFloat: Boolean, isCall: Boolean): FragLinkOne2One {
            return FragLinkOne2One().apply {
                arguments = Bundle().apply {
                    putInt(ARG_FROM, from)
                    putBoolean(ARG_SPEAKER_OPEN, speakerOpen)
                    putBoolean(ARG_MUTE_OPEN, muteOpen)
                    putBoolean(ARG_HIDE_FLOAT, hideFloat)
                    putBoolean(ARG_IS_CALL, isCall)
                }
            }
        }
    }
}
