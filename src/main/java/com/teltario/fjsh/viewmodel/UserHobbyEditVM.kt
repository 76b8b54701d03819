/*
 * Loads and saves a user's list of string tags, where type 0 works on the "select_rule" field and
 * any other value works on "hobby". getContent reads the current user's raw JSON on the IO
 * dispatcher, posts any existing selections to selectedList, then fetches the template tags into
 * dataList on every path. save first gets a YiDun token, then sends the tags in the slot chosen by
 * type, and on success refreshes the user for targetId, sends a tracking event and posts
 * finishPage. Set type and targetId before calling either method.
 */
package com.teltario.fjsh.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.toast.ToastHelper
import com.teltario.fjsh.base.BaseFragment
import com.teltario.fjsh.base.BaseViewModel
import com.teltario.fjsh.http.ApiProfileUpdateParam
import com.teltario.fjsh.http.UserApi
import com.teltario.fjsh.http.UserInfoApi
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.track.SaveUserHobbySuccessTrack
import com.teltario.fjsh.track.SaveUserPartnerRuleSuccessTrack
import com.teltario.fjsh.util.requestWithViewModel
import com.quavatro.ingkee.mechanism.track.Trackers
import com.quavatro.ingkee.yidun.YiDunManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import logging.Logger2

class UserHobbyEditVM : BaseViewModel() {

    private val tag = "UserHobbyEditVM"

    /**
     * Zero selects the partner-rule field, tracker and prompt; every other value selects the hobby
     * ones.
     */
    var type = 0

    /**
     * Only used after a successful save, to choose which user repository instance is refreshed.
     */
    var targetId = 0

    val selectedList = MutableLiveData<List<String>>()
    val dataList = MutableLiveData<List<String>>()

    val finishPage = MutableLiveData<Boolean>()

    /**
     * Failures only log and toast, so dataList keeps its previous value.
     */
    private fun getTags() {
        requestWithViewModel(
            UserInfoApi::class.java,
            { getTagTemplate(type) },
            { dataList.postValue(it.data) },
            {
                Logger2.e(tag, "getTags fail: ${it.errorCode}, ${it.errorMsg}")
                ToastHelper.showDelayed(it.errorMsg)
            }
        )
    }

    fun getContent() {
        viewModelScope.launch(Dispatchers.IO) {
            val userRawString =
                UserModelRepositoryGlue.getCurrent().getUser2()?.rawString

            if (userRawString.isNullOrEmpty()) {
                getTags()
            } else {
                val json =
                    JSONObject(userRawString).optJSONArray(if (type == 0) "select_rule" else "hobby")

                // A missing field leaves selectedList untouched and loads only the templates.
                if (json == null) {
                    getTags()
                } else {
                    val list = mutableListOf<String>()
                    for (i in 0 until json.length()) {
                        // optString turns non-string entries into their text form, so every array
                        // slot yields one string.
                        val item = json.optString(i)
                        list.add(item)
                    }
                    // An empty array leaves selectedList unchanged rather than posting an empty
                    // list.
                    if (list.isNotEmpty()) {
                        selectedList.postValue(list)
                    }
                    getTags()
                }
            }
        }
    }

    fun save(tags: List<String>?, frag: BaseFragment) {
        // Null or empty input shows the prompt and returns before the loading indicator appears.
        if (tags.isNullOrEmpty()) {
            ToastHelper.showDelayed(if (type == 0) "择偶标准" else "请选择你的标签")
            return
        }

        frag.showLoading()

        // The profile update is sent with the anti-cheat token
        YiDunManager.fetchToken { response ->
            val param =
                if (type == 0) ApiProfileUpdateParam(tags, null, response.token)
                else ApiProfileUpdateParam(null, tags, response.token)
            // A response counts as success only when errorCode is 0. Only the failure handlers
            // dismiss the loading indicator; the success path posts finishPage instead.
            requestWithViewModel(
                UserApi::class.java,
                { updateProfile(param) },
                {
                    Logger2.info(tag, "apiUserUpdateListProfile, save suc")
                    UserModelRepositoryGlue.getInstance(targetId).refreshUser()
                    Trackers.sendTrackData(if (type == 0) SaveUserPartnerRuleSuccessTrack() else SaveUserHobbySuccessTrack())

                    finishPage.postValue(true)
                },
                {
                    Logger2.e(tag, "apiUserUpdateListProfile, save fail: ${it.errorCode}, ${it.errorMsg}")
                    ToastHelper.showDelayed(it.errorMsg)
                    frag.dismissLoading()
                },
                errorHandler = { frag.dismissLoading() },
                successStrategy = { it.errorCode == 0 }
            )
        }
    }
}
