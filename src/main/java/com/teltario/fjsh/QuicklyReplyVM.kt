/*
 * Backs the quick-reply screen: it loads the reply list, adds text or voice replies, edits,
 * deletes and sets the greeting, and remembers whether the reply panel is shown. Each server call
 * goes through requestWithViewModel with a request lambda on ReplyApi plus success and fail
 * callbacks. Results reach the UI only through LiveData. The loaded list goes to replyData. Every
 * change operation reports to the single editReplyResult flag, so an observer cannot tell which
 * call finished. Panel visibility starts from KvUtils and is written back to it on every toggle.
 */
package com.teltario.fjsh

import androidx.lifecycle.MutableLiveData
import app.device.AppContext
import app.toast.ToastHelper
import com.teltario.fjsh.base.BaseViewModel
import com.teltario.fjsh.util.requestWithViewModel
import com.quavatro.ingkee.common.storage.KvUtils
import com.quavatro.ingkee.mechanism.user.LoginManager
import com.quavatro.ingkee.yidun.YiDunManager
import logging.Logger2

class QuicklyReplyVM : BaseViewModel() {
    private val tag = "QuicklyReplyContentVM"
    /**
     * Read once when the view model is built and reused by every request that needs it.
     */
    private val uid = LoginManager.getUid()

    /**
     * Stays null until the first successful list fetch, then holds the first reply's isQuickReply.
     * It becomes false when the list is empty or data is null. A failed fetch leaves it unchanged.
     */
    var isQuick: Boolean? = null
    /**
     * Receives null on failure, so observers must treat null as "no list" rather than "not loaded
     * yet".
     */
    val replyData: MutableLiveData<ApiReplyContentListResponse?> = MutableLiveData()
    val editReplyResult: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Seeded from the stored flag, so the panel reopens in its last chosen state.
     */
    val showReplyLayout: MutableLiveData<Boolean> = MutableLiveData(KvUtils.isFastReplyShow())

    var tipShowed = false // 是否显示过快速回复提示
    var guideShow = false // 是否显示过快速回复引导




    /**
     * With forMatchEnd true the scene argument is ignored and fetchReplyList runs instead, though
     * scene still appears in the success log.
     */
    fun getReplyList(scene: String = "edit", forMatchEnd: Boolean = false) {
        requestWithViewModel(ReplyApi::class.java, reqAction = {
            if (forMatchEnd) {
                fetchReplyList()
            } else {
                fetchReplies(uid, scene)
            }
        }, success = {
            isQuick = it.data?.replyList?.firstOrNull()?.isQuickReply ?: false
            Logger2.info(tag, "getReplyList suc: scene:$scene, isQuick:$isQuick")
            replyData.postValue(it.data)
        }, fail = {
            Logger2.error(tag, "getReplyList fail: ${it.errorCode}, ${it.errorMsg}")
            replyData.postValue(null)
        })
    }

    fun addText(text: String) {
        // The YiDun token is fetched first and the add request is only built inside its callback,
        // so nothing is sent until a token arrives.
        YiDunManager.fetchToken { yidunToken ->
            requestWithViewModel(ReplyApi::class.java, reqAction = {
                addReply(
                    ReplyMessageBean(
                        uid = uid,
                        content = ReplyMessageContent(title = text),
                        type = 0,
                        yidunData = yidunToken.token
                    )
                )
            }, success = {
                editReplyResult.postValue(true)
            }, fail = {
                Logger2.error(tag, "addText fail: ${it.errorCode}, ${it.errorMsg}")
                ToastHelper.showDelayed(it.errorMsg)
                editReplyResult.postValue(false)
            })
        }
    }

    /**
     * Same flow as addText, but the reply is sent with type 1 and carries the audio url and
     * duration along with the title.
     */
    fun addVoice(title: String, url: String, duration: Float) {
        YiDunManager.fetchToken { yidunToken ->
            requestWithViewModel(ReplyApi::class.java, reqAction = {
                addReply(
                    ReplyMessageBean(
                        uid = uid,
                        content = ReplyMessageContent(audioUrl = url, title = title, duration = duration),
                        type = 1, yidunData = yidunToken.token
                    )
                )
            }, success = {
                editReplyResult.postValue(true)
            }, fail = {
                Logger2.error(tag, "addVoice fail: ${it.errorCode}, ${it.errorMsg}")
                ToastHelper.showDelayed(it.errorMsg)
                editReplyResult.postValue(false)
            })
        }
    }

    fun updateReply(model: ReplyMessageBean) {
        requestWithViewModel(ReplyApi::class.java, reqAction = {
            updateReply(model)
        }, success = {
            editReplyResult.postValue(true)
        }, fail = {
            Logger2.error(tag, "updateReply fail: ${it.errorCode}, ${it.errorMsg}")
            ToastHelper.showDelayed(it.errorMsg)
            editReplyResult.postValue(false)
        })
    }

    fun deleteReply(ids: String) {
        requestWithViewModel(ReplyApi::class.java, reqAction = {
            deleteReply(ids, uid)
        }, success = {
            editReplyResult.postValue(true)
        }, fail = {
            Logger2.error(tag, "deleteReply fail: ${it.errorCode}, ${it.errorMsg}")
            ToastHelper.showDelayed(it.errorMsg)
            editReplyResult.postValue(false)
        })
    }

    /**
     * Unlike the other edits, success here also shows the set_success toast; the second parameter
     * is always 0.
     */
    fun setGreetContent(ids: String) {
        requestWithViewModel(ReplyApi::class.java, reqAction = {
            setGreetContent(ApiSetGreetContentParam(ids, 0))
        }, success = {
            editReplyResult.postValue(true)
            ToastHelper.showDelayed(AppContext.getContext().getString(R.string.set_success))
        }, fail = {
            Logger2.error(tag, "setGreetContent fail: ${it.errorCode}, ${it.errorMsg}")
            ToastHelper.showDelayed(it.errorMsg)
            editReplyResult.postValue(false)
        })
    }

    fun showOrHideReplyLayout(visible: Boolean) {
        // Uses value rather than postValue, so this must be called on the main thread. The choice
        // is then saved so the next view model starts with it.
        showReplyLayout.value = visible
        KvUtils.setFastReplyShow(visible)
    }
}
