/*
 * Wraps one IMGuardContent under the JSON key invite_guard_content as an IMMessageContent subtype.
 */
package com.teltario.fjsh.bean

import com.google.gson.annotations.SerializedName

data class IMGuardContentNew(
    @SerializedName("invite_guard_content")
    var guardContent: IMGuardContent = IMGuardContent()
) : IMMessageContent() {
}
