/*
 * Pages a peer's feed from the previous page's last timestamp; count defaults to 10.
 */
package com.teltario.fjsh.http

import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiPostFeedListBean(
    val peer_id: Int,
    //上一页最后一条的时间戳
    val last_feed_create_time: Long,
    val count: Int = 10
) : ProguardKeep
