/*
 * Loads banners and paged live recommendations and exposes each as a StateFlow. Banners load once
 * at construction, while the list waits for reload or refreshLiveRec. Each request is guarded by
 * its own busy flag, which only a finishing callback clears, so overlapping calls of the same kind
 * are dropped. The page counter moves before the request and is rolled back when a load-more
 * returns nothing or fails.
 */
package com.teltario.fjsh.live.recommend

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teltario.fjsh.http.BannerApi
import com.teltario.fjsh.http.BannerPostBean
import com.teltario.fjsh.live.LiveApi
import com.cynorex.network.RetrofitManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * 直播推荐 ViewModel。
 * - 初始化自动加载 banner
 * - page 逻辑：非加载更多 -> page=0；加载更多 -> page++；加载为空且 loadMore 且 page>0 -> page--
 * - banner 响应非 success 或异常时：清空（emptyList）
 */
class LiveRecVm : ViewModel() {

    /**
     * Cleared only in the request callbacks, so if a request never completes, every later list
     * load is ignored.
     */
    private var refreshing = false
    private var bannerLoading = false

    /**
     * Example: a refresh sets 0 and two load-mores reach 2. A third load-more asks for 3, gets
     * nothing back, and returns to 2.
     */
    private var page = 0

    /**
     * Holds Loading until the first list response arrives.
     */
    private val mutableState = MutableStateFlow<LiveRecState>(LiveRecState.Loading())
    val state: StateFlow<LiveRecState> = mutableState

    private val mutableBanners = MutableStateFlow(BannersState(emptyList()))
    val banners: StateFlow<BannersState> = mutableBanners

    /**
     * Only banners are requested here; the state stays Loading until refreshLiveRec runs.
     */
    init {
        loadBanners()
    }

    fun reload() {
        loadBanners()
        refreshLiveRec()
    }

    private fun loadBanners() {
        if (bannerLoading) return
        bannerLoading = true

        // Every outcome emits a banner state and clears bannerLoading, so a later reload can
        // request again.
        RetrofitManager.request(
            BannerApi::class.java,
            { getBannerList(BannerPostBean(12)) },
            { result ->
                setBanners(BannersState(result.banner_list ?: emptyList()))
                bannerLoading = false
            },
            {
                // 非 success 时清空列表
                setBanners(BannersState(emptyList()))
                bannerLoading = false
            },
            errorHandler = {
                // 失败：清空列表
                setBanners(BannersState(emptyList()))
                bannerLoading = false
            },
            scope = viewModelScope
        )
    }

    /**
     * 刷新直播推荐列表
     * @param isLoadMore true=加载更多；false=刷新/首次
     */
    fun refreshLiveRec(isLoadMore: Boolean = false) {
        // A load-more made while a refresh is pending is ignored without changing the page.
        if (refreshing) return
        refreshing = true

        // Page moves before the request so getRecommend receives the new value.
        if (isLoadMore) {
            page++
        } else {
            page = 0
        }

        RetrofitManager.request(
            LiveApi::class.java,
            { getRecommend(page) },
            {
                val list = it.data ?: emptyList()

                // 加载更多空了 -> page--
                if (list.isEmpty() && isLoadMore && page > 0) {
                    page--
                }

                // An empty load-more gives LoadMore with an empty list, not Empty, and Empty
                // appears only for an empty refresh.
                val newState = when {
                    list.isEmpty() && !isLoadMore -> LiveRecState.Empty()
                    isLoadMore -> LiveRecState.LoadMore(list)
                    else -> LiveRecState.Loaded(list)
                }

                setState(newState)
                refreshing = false
            },
            {
                // 加载更多失败 -> page--
                if (isLoadMore && page > 0) {
                    page--
                }
                setState(LiveRecState.Error())
                refreshing = false
            },
            errorHandler = {
                if (isLoadMore && page > 0) {
                    page--
                }
                setState(LiveRecState.Error())
                refreshing = false
            }
        )
    }

    private fun setBanners(b: BannersState) {
        // Emission is launched in viewModelScope, so it is tied to the ViewModel's lifetime.
        viewModelScope.launch {
            mutableBanners.emit(b)
        }
    }

    private fun setState(s: LiveRecState) {
        viewModelScope.launch {
            mutableState.emit(s)
        }
    }
}
