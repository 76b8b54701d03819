/*
 * Turns incoming link messages into typed classes through one shared, sticky dispatcher. The init
 * block binds each pair of keys to a LinkMessage subclass so the base class can build that type
 * from a raw message. post2 hands the typed message to the base class first and then checks it for
 * app-wide effects; here the only such effect is a toast for LinkToastMessage. getInstance returns
 * the same lazily built instance on every call, so the registrations run only once.
 */
package com.teltario.fjsh.link.model

import app.device.AppContext
import app.toast.ToastHelper
import com.quavatro.ingkee.conn.util.BaseMessageDispatcher
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class LinkDispatcher(sticky: Boolean) : BaseMessageDispatcher(sticky) {
    companion object {
        /**
         * The instance is built on the first getInstance call. Kotlin's default lazy mode
         * synchronizes that first build, so callers on different threads share one instance.
         */
        private val one = lazy {
            LinkDispatcher(true)
        }

        fun getInstance(): LinkDispatcher {
            return one.value
        }
    }

    private val tag3 = "LinkDispatcher"

    override var tag: String = tag3

    init {
        // Each registration binds two keys to a class. The end-of-call messages for voice and
        // video use the other first key.
        register("s.m", "common.toast", LinkToastMessage::class.java)
        register("s.m", "common.alert", LinkAlertMessage::class.java)

        register("s.m", "call.info", CallLinkMessage::class.java)
        register("s.m", "call.linked", CallConnectMessage::class.java)
        register("s.m", "call.reject", CallRefuseMessage::class.java)
        register("s.m", "call.cancel", CallCancelMessage::class.java)
        register("s.m", "call.timeout", CallTimeoutMessage::class.java)
        register("s.d", "call", EndMessage::class.java)

        register("s.m", "video.call.reject", VideoCallRefuseMessage::class.java)
        register("s.m", "video.call.cancel", VideoCallCancelMessage::class.java)
        register("s.m", "video.call.timeout", VideoCallTimeoutMessage::class.java)
        register("s.m", "video.call.info", VideoCallLinkMessage::class.java)
        register("s.m", "video.call.linked", VideoCallConnectMessage::class.java)
        register("s.d", "video.call", VideoEndMessage::class.java)
        register("s.m", "video.start.mask", VideoMaskStartMessage::class.java)
        register("s.m", "video.stop.mask", VideoMaskStopMessage::class.java)
        register("s.m", "c.s.r.close", LiveCloseMsg::class.java)
        register("s.m", "c.s.r.lost", LiveOwnerNetBad::class.java)
        register("s.m", "roomchat.newmsg", LiveCommentMsg::class.java)
        register("s.m", "room.status", LiveInfoMsg::class.java)
        register("s.m", "room.contributors.change", LiveContributorMsg::class.java)
        register("s.m", "c.match.gift.effect", CallReceiveGiftMessage::class.java)
    }

    override fun post2(msg: LinkMessage) {
        // Base delivery starts before the global check.
        super.post2(msg)
        checkGlobalMessage(msg)
    }

    private fun checkGlobalMessage(messageData: LinkMessage) {
        // When nobody observes the bus, no toast is shown either.
        if (!bus.hasObservers()) {
            return
        }
        when (messageData) {
            is LinkToastMessage -> {
                // Blank content is skipped. The toast is launched on MainScope so the view is
                // shown on the main thread, whatever thread called post2.
                if (messageData.content.isNotBlank()) {
                    MainScope().launch {
                        ToastHelper.showToastView(AppContext.getContext(), messageData.content)
                    }
                }
            }
        }
    }
}
