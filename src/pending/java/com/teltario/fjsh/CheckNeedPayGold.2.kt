package com.teltario.fjsh

import com.teltario.fjsh.http.ApiCheckNeedPayGoldBean
import com.teltario.fjsh.http.ApiCheckNeedPayGoldParam
import com.teltario.fjsh.http.MessageApi
import com.cynorex.network.BaseModel

/**
 * source is the button's scene ("video", "voice" or "msg"). It is never empty, because an empty
 * scene skips this request.
 */
suspend fun MessageApi.apiCheckNeedPayGold(peerUid: Int, source: String): BaseModel<ApiCheckNeedPayGoldBean> {
    val request = ApiCheckNeedPayGoldParam(
        peerUid = peerUid,
        source = source
    )
    return checkNeedPayGoldDialog(request)
}
