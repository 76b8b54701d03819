/*
 * Fetches a token and then submits the chosen value together with it.
 */
package com.teltario.fjsh.userinfo

import com.teltario.fjsh.userinfo.FragUserInfoEdit.InfoKV
import com.quavatro.ingkee.yidun.YiDunManager

internal class YiDunTokenAction(
    private val edit: FragUserInfoEdit,
    private val infoKV: InfoKV
) : (String) -> Unit {
    /**
     * The submit happens only inside the token callback. It sends the passed string under this
     * field's key, next to yidun_token.
     */
    override fun invoke(position: String) {
        YiDunManager.fetchToken { result ->
            edit.submitInfo(mapOf(infoKV.key to position, "yidun_token" to result.token))
        }
    }
}
