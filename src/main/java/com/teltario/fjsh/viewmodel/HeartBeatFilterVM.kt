/*
 * Loads recommendation filter options through UserRecommendApi and posts them to
 * userRecFilterBean. Before posting, each option group whose first entry has the no-limit desc has
 * that entry marked selected in place, so observers receive it already chosen.
 */
package com.teltario.fjsh.viewmodel

import androidx.lifecycle.MutableLiveData
import com.teltario.fjsh.base.BaseViewModel
import com.teltario.fjsh.model.ApiUserRecFilterOption
import com.teltario.fjsh.model.UserRecommendApi
import com.teltario.fjsh.util.requestWithViewModel
import logging.Logger2

class HeartBeatFilterVM : BaseViewModel() {
    var userRecFilterBean: MutableLiveData<ApiUserRecFilterOption> = MutableLiveData()
    var refresh: MutableLiveData<Boolean> = MutableLiveData()
    fun getHeartBeatBean() {
        requestWithViewModel(UserRecommendApi::class.java,
            {
                this.getRecommendFilterOption()
            },
            {
                    Logger2.info("HeartBeatFilterVM", "getHeartBeatBean suc " + it.data.toString())
                // Null data skips the preselection but is still posted below.
                it.data?.run {
                    for (bean in optionList) {
                        val filterBeanList = bean.filterBeanList
                        // Skips null or empty lists so the index 0 access below cannot go out of
                        // bounds.
                        if (filterBeanList.isNullOrEmpty()) continue
                        // Preselect the "no limit" entry when it comes first
                        if (filterBeanList[0].desc == "不限") {
                            filterBeanList[0].isSelected = true
                        }
                    }
                }
                userRecFilterBean.postValue(it.data)
            },
            {
                // Handles failures reported with an error code; thrown exceptions go to
                // errorHandler instead, and neither path posts to userRecFilterBean.
                Logger2.e("HeartBeatFilterVM", "getHeartBeatBean fail: ${it.errorCode}  ${it.errorMsg}")
            },
            errorHandler = { e ->
                Logger2.e("HeartBeatFilterVM", "getHeartBeatBean error: ${e.message}  ${e.localizedMessage}")
            }
        )

    }
}
