/*
 * Request body that sends the current user's id under the key uid; UserManager supplies the value
 * each time one is built without an argument.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep
import com.quavatro.ingkee.mechanism.user.UserManager

data class ApiStickSendParam(
        @SerializedName("uid")
        val uid: Int = UserManager.getInstance().getUid()
) : ProguardKeep
