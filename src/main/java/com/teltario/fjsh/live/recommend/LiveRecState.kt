/*
 * The screen states; Loaded replaces the list, while LoadMore carries only the items of one
 * further page.
 */
package com.teltario.fjsh.live.recommend

/**
 * 直播推荐页“数据状态”
 */
sealed class LiveRecState {
    class Loading : LiveRecState()
    class Empty : LiveRecState()
    class Error : LiveRecState()
    class Loaded(val list: List<LiveRecItem>) : LiveRecState()
    class LoadMore(val list: List<LiveRecItem>) : LiveRecState()
}
