/*
 * Request body with no SerializedName annotations, so the property names message_id, receive_uid
 * and send_uid are the JSON keys.
 */
package com.teltario.fjsh.http

import com.quavatro.ingkee.base.utils.ProguardKeep
import com.quavatro.ingkee.mechanism.user.UserManager

/**
 * send_uid is read from UserManager when the object is built.
 */
data class ApiUpdateRequireMessageStateParam(
    val message_id: Long,
    val receive_uid: Int,
    val send_uid: Int = UserManager.getInstance().getUid()
) : ProguardKeep
