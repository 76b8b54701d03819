/*
 * Loads banners of a given type through BannerApi and publishes them, paired with that type, on
 * one LiveData shared by every type.
 */
package com.teltario.fjsh.viewmodel

import androidx.lifecycle.MutableLiveData
import com.teltario.fjsh.base.BaseViewModel
import com.teltario.fjsh.bean.BannerContent
import com.teltario.fjsh.http.BannerApi
import com.teltario.fjsh.http.BannerModel
import com.teltario.fjsh.http.BannerPostBean
import com.teltario.fjsh.util.requestWithViewModel

class BannerViewModel : BaseViewModel() {

    /**
     * Observers must check the pair's first value, since loads for different types post to the
     * same LiveData.
     */
    private val bannerData = MutableLiveData<Pair<Int, List<BannerContent>?>>()
    fun getBannerData(): MutableLiveData<Pair<Int, List<BannerContent>?>> = bannerData

    fun loadBannerData(type: Int) {
        requestWithViewModel(
            BannerApi::class.java,
            { getBannerList(BannerPostBean(type)) },
            { result: BannerModel ->
                val data = result.banner_list?.toMutableList()
                // A null banner_list posts null, while both failure paths below post an empty
                // list; postValue allows posting from a background thread.
                getBannerData().postValue(type to data)
            },
            {
                getBannerData().postValue(type to ArrayList())
            },
            errorHandler = {
                getBannerData().postValue(type to ArrayList())
            },
        )
    }
}
