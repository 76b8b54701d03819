package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * Desc: 曝光基本结构
 */
data class PostBasic(
        val post_id: String = "",  // 瞬间id
        val create_uid: String = ""    // 用户uid
) : ProguardKeep
