package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 *@note: 删除小视屏的接口参数

 */
public class DeleteVideoParams(
        @SerializedName("target_id") public val uid: Int) : ProguardKeep
