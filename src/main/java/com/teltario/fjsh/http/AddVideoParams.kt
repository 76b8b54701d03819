package com.teltario.fjsh.http

import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * Describe: 视频添加请求参数
 */
class AddVideoParams(
        val uid: Int,
        /**
         * 视频连接
         */
        val url: String,
        /**
         * 视频封面
         */
        val cover: String
) : ProguardKeep
