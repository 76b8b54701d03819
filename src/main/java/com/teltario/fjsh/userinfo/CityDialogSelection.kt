/*
 * Uploads a province and city picked in a dialog as the hometown, once an anti-cheat token
 * arrives.
 */
package com.teltario.fjsh.userinfo

import com.quavatro.ingkee.yidun.YiDunManager
import com.netease.htprotect.result.AntiCheatResult

private class CityDialogSelection(private val edit: FragUserInfoEdit) : (String, String) -> Unit {
    override fun invoke(selectProvince: String, selectCity: String) {
        YiDunManager.fetchToken { result: AntiCheatResult ->
            edit.uploadInfo(mapOf("hometown" to "$selectProvince&$selectCity", "yidun_token" to result.token))
        }
    }
}
