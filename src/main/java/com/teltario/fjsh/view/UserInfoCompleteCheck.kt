package com.teltario.fjsh.view

import com.teltario.fjsh.http.ApiUserInfoStatusBean
import com.cynorex.network.BaseModel

/** Reads whether the user's profile is complete from the status response. */
internal object UserInfoCompleteCheck : (BaseModel<ApiUserInfoStatusBean>) -> Boolean {
    /**
     * Defaulting to true hides the completion prompt when the status is unknown.
     */
    override fun invoke(result: BaseModel<ApiUserInfoStatusBean>): Boolean =
        result.data?.allComplete ?: true /* null data treated as complete */
}
