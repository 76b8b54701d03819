/*
 * Holds one set of face beauty strengths; Gson maps the eye_enlarge and face_thin JSON keys to
 * enlarge and thin.
 */
package com.teltario.fjsh.link.bean

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class BeautyFaceBean(
    var level: Int,
    var white: Float,
    var smooth: Float,
    @SerializedName("eye_enlarge")
    var enlarge: Float,
    @SerializedName("face_thin")
    var thin: Float,
) : ProguardKeep
