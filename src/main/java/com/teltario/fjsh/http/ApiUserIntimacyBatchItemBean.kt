/*
 * One user's intimacy entry: user id from uid, level name in value, numeric level from value_num,
 * and intimacy points.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiUserIntimacyBatchItemBean(
    // 用户id
    @SerializedName("uid")
    val userId: Int,
    // 等级名称
    val value: String,
    // 等级
    @SerializedName("value_num")
    val valueNum: Int,
    // 亲密度
    val points: Int
) : ProguardKeep
