/*
 * Gson model whose uid field is serialized under the key target_id.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

class GetVideoParams(
    @SerializedName("target_id") val uid: Int
) : ProguardKeep
