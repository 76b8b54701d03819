/*
 * Keeps a local cache of blocked users and wraps the blacklist API's add, remove and list calls.
 * blockUser and delBlockUser each return a new LiveData that receives the server's BaseModel, on
 * success or error, after a toast is shown. A successful block refetches the first page, while a
 * successful unblock edits the cache in place and posts 0 to notify. loadList reports its outcome
 * through notify as a BlockNetType ordinal, and takeBlockList and isBlock read the cache it fills.
 */
package com.teltario.fjsh.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.device.getString
import app.toast.ToastHelper
import com.teltario.fjsh.R
import com.teltario.fjsh.base.BaseViewModel
import com.teltario.fjsh.http.ApiUserBlackParam
import com.teltario.fjsh.http.UserBlackListBean
import com.teltario.fjsh.http.UserBlackListWrapperBean
import com.teltario.fjsh.http.UserBlacklistApi
import com.teltario.fjsh.util.requestWithViewModel
import com.cynorex.network.BaseModel

class BlockUserViewModel : BaseViewModel() {
    val notify = MutableLiveData<Int>()

    private var blockList : MutableList<UserBlackListBean> = mutableListOf()

    fun blockUser(userId: Int): LiveData<BaseModel<*>> {
        val data = MutableLiveData<BaseModel<*>>()
        requestWithViewModel(UserBlacklistApi::class.java, {
            addToBlacklist(ApiUserBlackParam(listOf(userId)))
        }, {
            // Refetches from start 0 so that the cache, and therefore isBlock, includes the newly
            // blocked user.
            loadList()
            ToastHelper.showDelayed(R.string.block_user_succ.getString())
            data.postValue(it)
        }, { e ->
            if(e.errorCode == 100101){
                // For error code 100101 the server's own message is shown instead of the generic
                // failure text.
                ToastHelper.showDelayed(e.errorMsg)
            } else {
                ToastHelper.showDelayed(R.string.block_user_fail.getString())
            }
            data.postValue(e)
        })
        return data
    }

    fun delBlockUser(userId: Int): LiveData<BaseModel<*>> {
        val data = MutableLiveData<BaseModel<*>>()
        requestWithViewModel(UserBlacklistApi::class.java, {
            removeFromBlacklist(ApiUserBlackParam(listOf(userId)))
        }, {
            var index = -1
            // The scan does not stop at the first hit, so index ends at the last entry whose id
            // matches, and only that entry is removed.
            blockList.withIndex().forEach { (i, bean) ->
                if (bean.id == userId) {
                    index = i
                }
            }
            if(index != -1){
                blockList.removeAt(index)
                notify.postValue(0)
            }
            ToastHelper.showDelayed(R.string.unblock_the_user.getString())
            data.postValue(it)
        }, {
            ToastHelper.showDelayed(R.string.unblock_the_user_fail.getString())
            data.postValue(it)
        })
        return data
    }


    fun loadList(start : Int = 0) {
        requestWithViewModel(UserBlacklistApi::class.java, {
            apiUserBlacklist(start = start)
        }, { result: BaseModel<UserBlackListWrapperBean> ->
            val user = result.data?.user ?: emptyList()
            // Each successful load replaces the cache rather than appending to it, so a page
            // loaded with start > 0 discards earlier pages; null data empties the cache.
            blockList.clear()
            blockList.addAll(user)
            // A full page of 21 entries means more pages follow
            hasMore = if (user.size == 21) {
                blockList.dropLast(1)
                true
            } else {
                false
            }
        }, errorHandler = {
            notify.postValue(BlockNetType.FAIL.ordinal)
        }, successStrategy = { result: BaseModel<UserBlackListWrapperBean> ->
            if (result.errorCode == 0) {
                notify.postValue(BlockNetType.SUCCESS.ordinal)
                true
            } else {
                notify.postValue(BlockNetType.FAIL.ordinal)
                false
            }
        })
    }


    fun takeBlockList() = blockList

    var hasMore : Boolean = false


    /**
     * This is a linear scan of the cache, so it reflects only the page that loadList last stored.
     */
    fun isBlock(userId : Int) : Boolean{
        blockList.forEach {
            if(userId == it.id){
                return true
            }
        }
        return false
    }
}
