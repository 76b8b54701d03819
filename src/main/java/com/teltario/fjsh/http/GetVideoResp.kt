/*
 * Gson model holding a nullable VideoInfo read from cover_info.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

class GetVideoResp(@SerializedName("cover_info") val coverInfo: VideoInfo?) : ProguardKeep
