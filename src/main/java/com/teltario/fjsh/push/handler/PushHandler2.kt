package com.teltario.fjsh.push.handler

import androidx.lifecycle.Observer
import com.teltario.fjsh.push.passthrough.PushModel
import logging.Logger2

/**
 * The app's chain of push handlers (message, refresh, call, card like, visitor, diagnosis). A
 * push goes to the first handler that accepts its type; listeners added for a type see every push
 * of that type the chain dispatched.
 */
class PushHandler2 private constructor() {

    @Volatile
    private var head: BasePushHandler? = null

    /** Builds the chain once; later calls keep it. */
    @Synchronized
    fun initialize() {
        if (head != null) return
        head = BasePushHandler.Builder()
            .add(IMMessagePushHandler())
            .add(MsgRefreshPushHandler())
            .add(LinkCallingPushHandler())
            .add(CardLikePushHandler())
            .add(VisitorPushHandler())
            .add(DiagnosisPushHandler())
            .build()
    }

    private fun chain(): BasePushHandler? {
        initialize()
        return head
    }

    /** Dispatches model; false when no handler takes its type. */
    fun handle(model: PushModel): Boolean {
        val handled = chain()?.dispatch(model) ?: false
        if (!handled) Logger2.info("PushHandler", "push not handled, type=${model.type}")
        return handled
    }

    /** Calls listener, on the main thread, for every push of type. Must be called on the main thread. */
    fun addListener(type: String, listener: (PushModel) -> Unit) {
        val data = chain()?.liveDataFor(type)
        if (data == null) {
            Logger2.error("PushHandler", "no push handler for type $type")
            return
        }
        data.observeForever(Observer { listener(it) })
    }

    companion object {
        @JvmField
        val instance: PushHandler2 = PushHandler2()

        @JvmStatic
        fun getInstance(): PushHandler2 = instance
    }
}
