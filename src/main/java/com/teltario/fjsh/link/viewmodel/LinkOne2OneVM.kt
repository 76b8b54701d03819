/*
 * Fetches data for the one-to-one link screen through LinkApi and publishes it to observers
 * through LiveData. The copywriting response is also cached in two plain text fields. Every
 * request method passes requestWithViewModel the LinkApi class, a block that makes the API call,
 * and a success handler. Only getInteractionConfig also passes a failure handler. Handlers act
 * only when the response's data is non-null, so a null result leaves earlier values in place.
 */
package com.teltario.fjsh.link.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.teltario.fjsh.base.BaseViewModel
import com.teltario.fjsh.link.model.FinanceInfoResult
import com.teltario.fjsh.link.model.InteractConfig
import com.teltario.fjsh.link.model.LinkApi
import com.teltario.fjsh.link.model.LinkCopyWriteResponse
import com.teltario.fjsh.link.model.VideoAnimationBean
import com.teltario.fjsh.util.requestWithViewModel
import logging.Logger2

class LinkOne2OneVM : BaseViewModel() {

    private val tag = "LinkOne2OneVM"

    val linkTime = MutableLiveData<Int>()
    val linkQuality = MutableLiveData<Boolean>(false)
    /**
     * This is a plain field rather than LiveData. It is filled only by reqCopyWriteContent and
     * stays null until that request succeeds.
     */
    var marqueeContent: String? = null              // 跑马灯文案
    var videoMarqueeContent: String? = null         // 视频房跑马灯文案
    val copyWriteContent = MutableLiveData<LinkCopyWriteResponse>()
    val videoAnimBeanList = MutableLiveData<List<VideoAnimationBean>>()
    val interactionConfig = MutableLiveData<List<InteractConfig>>()
    val videoPrice = MutableLiveData<FinanceInfoResult>()

    fun reqCopyWriteContent() {
        requestWithViewModel(LinkApi::class.java,
            {
                fetchCopywriting()
            },
            { res ->
                res.data?.let {
                    marqueeContent = it.content
                    videoMarqueeContent = it.videoMatchMsg
                    // postValue is accepted by LiveData from any thread. getInteractionConfig and
                    // getVideoPrice instead assign value directly, which LiveData allows only on
                    // the main thread.
                    copyWriteContent.postValue(it)
                    Log.e(tag, "res = ${res.data}")
                }
            })
    }

    fun reqVideoAnimationBeanList() = requestWithViewModel(LinkApi::class.java,
        {
            fetchVideoAnimations()
        },
        { res ->
            res.data?.let {
                // A response whose list field is null posts nothing, so observers keep the last
                // list, while an empty list is still posted.
                it.VideoAnimationBeanList?.let { list ->
                    videoAnimBeanList.postValue(list)
                }
            }
        })

    /**获取双方礼物互动信息
     * @param liveId 对方liveId
    ***/
    fun getInteractionConfig(liveId: String) = requestWithViewModel(LinkApi::class.java,
        { fetchInteractConfig(liveId) },
        {
            it.data?.let { data ->
                Logger2.log(tag, "InteractionConfig suc: ${data.size}")
                interactionConfig.value = data
            } ?: Logger2.log(tag, "InteractionConfig: result null")
        },
        {
            Logger2.log(tag, "InteractionConfig fail: ${it.errorCode}, ${it.errorMsg}")
        })

    /**获取视频消费价格信息
     * @param pid 用户id
     * @param from 来源
    ***/
    fun getVideoPrice(pid: Int, from: Int) = requestWithViewModel(LinkApi::class.java,
        { fetchFinanceSetting(pid, from) },
        {
            it.data?.let { data ->
                videoPrice.value = data
                Logger2.log(tag, "getVideoPrice: ${pid}, ${data.payUser}, ${data.videoSetting?.price}")
            } ?: Logger2.log(tag, "getVideoPrice: result null")
        })
}
