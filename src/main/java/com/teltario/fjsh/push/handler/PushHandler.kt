/*
 * Declares the contract for a chain of push handlers and, in Defaults, the shared lookup, dispatch
 * and handling behaviour that implementations delegate to.
 */
package com.teltario.fjsh.push.handler

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.teltario.fjsh.push.passthrough.PushModel

interface PushHandler {
    /**
     * 获取消息项对应的 liveData
     */
    fun liveDataFor(type: String): LiveData<PushModel>?

    /**
     * 消息项的 liveData
     */
    fun getLiveData(): MutableLiveData<PushModel>


    /**
     * 分发消息项
     */
    fun dispatch(model: PushModel?): Boolean

    /**
     * 判断能否处理该消息项
     */
    fun accepts(type: String): Boolean

    /**
     * 处理消息项
     */
    fun handle(model: PushModel): Boolean

    /**
     * 获取下一个消息处理项
     */
    fun getNext(): PushHandler?



    object Defaults {
        /**
         * 处理消息项
         */
        fun handle(handler: PushHandler, model: PushModel): Boolean {
            // The default handling does nothing and reports the model as handled.
            return true
        }

        /**
         * 获取消息项对应的 liveData
         */
        fun liveDataFor(handler: PushHandler, type: String): LiveData<PushModel>? {
            // Walks the chain: the first handler accepting the type returns its own LiveData, and
            // null comes back when none accepts.
            return if (!handler.accepts(type)) handler.getNext()?.liveDataFor(type) else handler.getLiveData()
        }

        /**
         * 分发消息项
         */
        fun dispatch(handler: PushHandler, model: PushModel?): Boolean {
            // A null model returns false without touching the chain.
            if (model == null) return false
            // Unaccepted types pass to next; reaching the end of the chain returns false.
            if (!handler.accepts(model.type)) return handler.getNext()?.dispatch(model) ?: false
            return try {
                handler.handle(model)
            } finally {
                // Posting in finally delivers the model to observers even if handle throws; the
                // exception still propagates afterwards.
                handler.getLiveData().postValue(model)
            }
        }
    }
}
