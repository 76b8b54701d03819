/*
 * Carries one uid field, which Gson serializes under the key uid.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

class UserReturnParam(
        @SerializedName("uid")
        val uid: Int
) : ProguardKeep
