/*
 * Links push handlers into a chain: each handler matches one primary type plus optional alias
 * types, and dispatch walks the chain through next until one accepts the model's type. The
 * accepting handler runs handle, then posts the model to its own LiveData, so observers obtained
 * via liveDataFor see every model it accepted. Builder links its handlers in insertion order and
 * returns the head.
 */
package com.teltario.fjsh.push.handler

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.teltario.fjsh.push.passthrough.PushModel

open class BasePushHandler(type: String, alix: Array<String> = arrayOf()) : PushHandler {
    val type: String
    val types: Array<String>
    private var next: PushHandler? = null
    override fun liveDataFor(type: String): LiveData<PushModel>? {
        return PushHandler.Defaults.liveDataFor(this, type)
    }

    override fun dispatch(model: PushModel?): Boolean {
        return PushHandler.Defaults.dispatch(this, model)
    }

    private val liveData: MutableLiveData<PushModel> = MutableLiveData<PushModel>()

    override fun getLiveData(): MutableLiveData<PushModel> {
        return liveData
    }

    override fun accepts(type: String): Boolean {
        // Matches the primary type or any alias; with an empty alias array only the primary type
        // matches.
        return this.type == type || types.isNotEmpty() && types.contains(type);
    }

    override fun handle(model: PushModel): Boolean {
        return PushHandler.Defaults.handle(this, model);
    }

    override fun getNext(): PushHandler? {
        return next
    }

    fun setNext(next: PushHandler) {
        this.next = next
    }

    override fun equals(other: Any?): Boolean {
        // Equality uses only the primary type, so Builder.add with a handler of an existing type
        // replaces it in place instead of appending a duplicate.
        return other is BasePushHandler && type == other.type
    }

    override fun hashCode(): Int {
        return 31 * type.hashCode() + if (getNext() != null) getNext().hashCode() else 0
    }

    init {
        this.type = type
        this.types = alix
    }

     class Builder{
        val handlers = mutableListOf<BasePushHandler>();

        /**
         * An empty builder gives null; otherwise each handler's next is set to the following one.
         */
        fun build(): BasePushHandler?{
            if(handlers.isEmpty()){
                return null;
            }
            val size = handlers.size;
            var cur = handlers[0];
            for(i in 1 until size){
                cur.setNext(handlers[i])
                cur = handlers[i];
            }
            return handlers[0];
        }

        fun add(next: BasePushHandler): Builder {
            val indexOf = handlers.indexOf(next)
            if (indexOf >= 0) {
                handlers[indexOf] = next
            } else {
                handlers.add(next)
            }
            return this
        }
    }
}
