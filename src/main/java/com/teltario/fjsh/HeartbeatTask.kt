/*
 * A timer task that sends a heartbeat event while MatchManager's heartbeat flag is set, but only
 * when genderState is non-negative and the connection channel is active. Whenever the flag is set,
 * each run then posts message 0 to MatchManager.handler, whether or not anything was sent, so the
 * match-time check follows every tick.
 */
package com.teltario.fjsh

import app.atom.AtomManager

import com.wellara.facade.InKeConnFacade
import com.quavatro.ingkee.mechanism.user.LoginManager

import java.util.TimerTask

import logging.Logger2

class HeartbeatTask : TimerTask() {
    override fun run() {
        if (MatchManager.heartBeating.get()) {
            val gender = MatchManager.genderState.get()
            val launcher = InKeConnFacade.getInstance().launcher
            // A missing connection counts as not running.
            val isRunning = launcher.connection?.isChannelActive ?: false
            if (gender >= 0 && isRunning) {
                val sender = MatchManager.sender
                val data = sender.buildEventPayload("c.match.heartbeat", 0L)
                data.put("userid", LoginManager.getUid())
                data.put("cv", AtomManager.cv)
                data.put("cc", AtomManager.cc)
                data.put("video_open", 1)
                data.put("active", gender)
                // Only state 1 increments the shared counter and sends it; other states send no
                // count field.
                if (gender == 1) {
                    MatchManager.sendCount = MatchManager.sendCount + 1
                    data.put("count", MatchManager.sendCount)
                }
                sender.sendWith(payload = data)
            }
            Logger2.info("MatchManager", "heart beat, $gender, $isRunning")
            // Lets the handler check whether the match time has run out
            MatchManager.handler.sendMessage(
                MatchManager.handler.obtainMessage(0)
            )
        }
    }
}
