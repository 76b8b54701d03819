/*
 * Loads and updates beauty settings through BeautyApiService. reqConfig first fetches the system
 * options into settings. Only on success does it request the user's own config, which is posted to
 * userBeautyConfig and copied into UserConfigManager.beautyConfig, so settings is already filled
 * when observers receive the user config. The two update methods send changes and do nothing with
 * the response. All requests run in viewModelScope.
 */
package com.teltario.fjsh.link.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.teltario.fjsh.base.BaseViewModel
import com.teltario.fjsh.link.bean.BeautyFaceBean
import com.teltario.fjsh.link.bean.BeautySettingListBean
import com.teltario.fjsh.link.bean.UserBeautyConfigBean
import com.teltario.fjsh.link.model.BeautyApiService
import com.teltario.fjsh.manager.UserConfigManager
import com.cynorex.network.RetrofitManager

class BeautySettingVM : BaseViewModel() {
    /**
     * Stays null until the system config request succeeds, and it is not observable.
     */
    var settings: BeautySettingListBean? = null

    val userBeautyConfig = MutableLiveData<UserBeautyConfigBean>()

    fun reqConfig() {
        RetrofitManager.request(BeautyApiService::class.java, {
            getSysBeautyConfig()
        }, success = {
            settings = it.data
            reqMyConfig()
        }, callback = {}, scope = viewModelScope)
    }

    private fun reqMyConfig() {
        RetrofitManager.request(BeautyApiService::class.java, {
            getBeautyConfig()
        }, success = {
            userBeautyConfig.postValue(it.data)
            UserConfigManager.beautyConfig = it.data
        }, callback = {}, scope = viewModelScope)
    }

    /**
     * Sends the face settings only; neither userBeautyConfig nor UserConfigManager is updated
     * here.
     */
    fun updateFaceConfig(param: BeautyFaceBean) {
        RetrofitManager.request(BeautyApiService::class.java, {
            setBeautyConfig(param)
        }, callback = {}, scope = viewModelScope)
    }

    fun updateFilterConfig(param: BeautyApiService.SetFilterConfigParam) {
        RetrofitManager.request(BeautyApiService::class.java, {
            setFilterConfig(param)
        }, callback = {}, scope = viewModelScope)
    }

}
