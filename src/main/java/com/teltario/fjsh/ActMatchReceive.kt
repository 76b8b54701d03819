/*
 * Shows an incoming match invite carried in the intent as a MatchReceiveMessage, runs a count-down
 * over its time limit and sends one accept or refuse through MatchVM. The page finishes once the
 * view model reports the response, whatever its code. The `answered` flag lets only the first of a
 * click or the timer's end send an answer. The companion keeps a weak reference to the latest
 * instance, so other code can call resetState or exit on it. onDestroy reports the seconds used to
 * MatchManager.
 */
package com.teltario.fjsh

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.widget.TextView
import androidx.activity.viewModels
import com.teltario.fjsh.base.BaseActivity
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView
import java.lang.ref.WeakReference
import logging.Logger2

/**
 * An incoming random-match invite: who invites (nick, portrait), a count-down of the invite's time
 * limit, accept or refuse (sent with MatchVM.acceptOrRejectMatch). Leaving in any way ends the
 * invite in MatchManager.
 */
class ActMatchReceive : BaseActivity() {

    private val vm: MatchVM by viewModels()
    private var message: MatchReceiveMessage? = null
    private var timer: CountDownTimer? = null
    /**
     * Seconds of the limit already used, as last seen by onTick; it stays 0 if the page closes
     * before the first tick.
     */
    private var usedSeconds = 0
    /**
     * Set by the first answer, so a click and the timer's end never both send; resetState clears
     * it.
     */
    private var answered = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.v_match_receive)
        // Registered before the message check, so even an instance about to finish for a missing
        // message is briefly the shared one.
        instanceRef = WeakReference(this)
        val msg = intent.getSerializableExtra(KEY_MESSAGE) as? MatchReceiveMessage
        // A missing or wrong-typed extra finishes at once; onDestroy still runs and reports 0 used
        // seconds.
        if (msg == null) {
            finish()
            return
        }
        message = msg
        findViewById<TextView>(R.id.tvCallerName).text = msg.nick
        findViewById<TextView>(R.id.tvCallerInfo).text = msg.desc
        // A matchType of 1 gets the video wording; any other value gets the voice wording.
        findViewById<TextView>(R.id.tvTip).text = if (msg.matchType == 1) "邀请你视频速配" else "邀请你语音速配"
        findViewById<SafetySimpleDraweeView>(R.id.ivCallerAvatar).setImageURI(msg.portrait)
        findViewById<TextView>(R.id.tvAnswer).setOnClickListener { answer(true) }
        findViewById<TextView>(R.id.tvRefuse).setOnClickListener { answer(false) }
        // Any response finishes the page, whatever its code or accept value.
        vm.receiveMatch.observe(this) { (code, accept) ->
            Logger2.info("ActMatchReceive", "respond match: $code, $accept")
            finish()
        }
        val countDown = findViewById<TextView>(R.id.tv_count_down)
        // A limitTime of zero or less falls back to 15 seconds.
        val limit = if (msg.limitTime > 0) msg.limitTime else 15
        timer = object : CountDownTimer(limit * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates: with limit 15 and 12400 ms left, 12 shows and
                // usedSeconds becomes 3.
                usedSeconds = limit - (millisUntilFinished / 1000).toInt()
                countDown.text = "${millisUntilFinished / 1000}s"
            }

            override fun onFinish() {
                // Running out is a refusal; if the user already answered, the answered guard makes
                // this do nothing.
                answer(false)
            }
        }.start()
    }

    private fun answer(accept: Boolean) {
        if (answered) return
        answered = true
        timer?.cancel()
        vm.acceptOrRejectMatch(accept, message?.uuid ?: "", "ActMatchReceive")
    }

    /** Back to the waiting state of the invite (a restart of matching was asked for). */
    fun resetState() {
        answered = false
    }

    /** The invite ended elsewhere (match end, exit). */
    fun exit() {
        timer?.cancel()
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
        // The reference is cleared only while it still points here, so a newer instance registered
        // by a later onCreate is kept.
        if (instanceRef.get() === this) instanceRef = WeakReference(null)
        MatchManager.onReceiveViewFinish(usedSeconds)
    }

    companion object {
        private const val KEY_MESSAGE = "match_message"
        private const val KEY_FROM_FLOAT = "from_float"

        private var instanceRef = WeakReference<ActMatchReceive?>(null)

        fun getInstanceRef(): WeakReference<ActMatchReceive?> = instanceRef

        fun start(context: Context, message: MatchReceiveMessage, fromFloat: Boolean = false) {
            val intent = Intent(context, ActMatchReceive::class.java)
            // NEW_TASK is always added, so a non-activity context can start the page.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(KEY_MESSAGE, message)
            intent.putExtra(KEY_FROM_FLOAT, fromFloat)
            context.startActivity(intent)
        }
    }
}
