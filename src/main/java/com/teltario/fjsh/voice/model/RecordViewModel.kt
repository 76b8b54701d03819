/*
 * Holds the current voice recording and submits voice cards to the server. The record list keeps
 * at most one clip: adding a clip deletes the previous file first, and duration and path read that
 * single entry. create sends the card through VoiceCardApi in viewModelScope and posts it to
 * publish with a result status.
 */
package com.teltario.fjsh.voice.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.belrenex.VoiceCardApi

import com.teltario.fjsh.base.BaseViewModel
import com.teltario.fjsh.formatLogMessage
import com.teltario.fjsh.util.FileCacheUtil
import com.teltario.fjsh.voice.http.CreateParam
import com.teltario.fjsh.voice.http.VoiceCard
import com.cynorex.network.RetrofitManager

import logging.Logger2

class RecordViewModel : BaseViewModel() {

    companion object {
        const val MAX_DURATION = 15f
        const val ANCHOR_DURATION = 6f
    }

    /**
     * Enum constants are single shared instances, so values written to arg1 or arg2 are seen by
     * every holder of that constant.
     */
    enum class Status(val status: Int, var arg1: Int = 0, var arg2: Int = 0) {
        START(0), PROCESS(1), SUCCESS(2), FAILED(-1), FAILED_NO_TOAST(-2)
    }

    private val list = ArrayList<Record>()

    /**
     * Clearing first means seq is always 0; for example, a second take deletes the first file and
     * is stored as Record(0, ...).
     */
    fun addRecord(path: String, duration: Float) {
        if (list.isNotEmpty()) {
            resetUserData()
        }
        list.add(Record(list.size, path, duration))
    }

    fun duration(): Float {
        return if (list.isNotEmpty()) {
            list[0].duration
        } else {
            0f
        }
    }

    fun path(): String {
        return if (list.isNotEmpty()) {
            list[0].path
        } else {
            ""
        }
    }

    /**
     * Deletes each cached recording file, then empties the list.
     */
    fun resetUserData() {
        list.forEach {
            FileCacheUtil.deleteFile(it.path)
        }
        list.clear()
    }

    override fun onCleared() {
        super.onCleared()
        resetUserData()
    }

    val publish = MutableLiveData<VoiceCard>()
    fun create(card: VoiceCard) {
        RetrofitManager.request(
            VoiceCardApi::class.java, {
                addVoiceCard(
                    CreateParam(
                        card.id,
                        card.background,
                        card.voice,
                        card.duration,
                        card.position
                    )
                )
            }, {
                // A success response with null data posts nothing, so observers get no update in
                // that case.
                it.data?.apply {
                    Logger2.log(formatLogMessage("CreateCard suc ${card.id}"))
                    // Inside apply, id resolves to the response's id, so the card takes the
                    // server-assigned id.
                    card.id = id
                    card.status = Status.SUCCESS
                    publish.postValue(card)
                }
            }, {
                Logger2.log(formatLogMessage("CreateCard fail: ${it.errorCode}, ${it.errorMsg}"))
                card.status = Status.FAILED
                publish.postValue(card)
            }, errorHandler = {
                Logger2.log(formatLogMessage("CreateCard error: $it "))
                card.status = Status.FAILED
                publish.postValue(card)
            }, scope = viewModelScope
        )
    }
}
