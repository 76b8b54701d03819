/*
 * Applies each user entity update to the edit screen: it sets the rounded avatar, then parses the
 * entity's raw JSON to fill the values of the fragment's InfoKV entries. Picker options come from
 * propertyMap, and the list is refreshed once at the end.
 */
package com.teltario.fjsh.userinfo

import com.teltario.fjsh.http.UserPropertyBean
import com.teltario.fjsh.repository.entity.UserModelEntity
import com.teltario.fjsh.util.getGson
import com.teltario.fjsh.util.setImageUrlRounded
import com.teltario.fjsh.util.toJson2
import logging.Logger2 as PLog
import org.json.JSONObject
import tech.fenmeria.config.InkeConfig

internal class UserInfoEntityHandler(
    private val edit: FragUserInfoEdit,
    private val propertyMap: Map<String, Any>
) : (UserModelEntity) -> Unit {

    override fun invoke(entity: UserModelEntity) {
        // The avatar is set before parsing, so it updates even when the raw JSON is invalid.
        edit.binding.avatarView.setImageUrlRounded(
            entity.portrait, entity.gender, true)

        val rawJson = try {
            JSONObject(entity.rawString)
        } catch (e: Exception) {
            // Bad JSON leaves every field as it was.
            return
        }
        var changed = false
        for (info in edit.infoKVList) {
            // These two fields are read by key as arrays and joined. An empty join keeps the old
            // value, and a filled one does not set changed.
            if (info.key == "select_rule" || info.key == "hobby") {
                val s = edit.joinArrayValues(rawJson.optJSONArray(info.key))
                if (s.isNotEmpty()) {
                    info.item.isFilled = true
                    info.item.value = s
                }
            } else {
                val v = rawJson.opt(info.propertyKey)
                val displayVal = v?.let { edit.formatValue(info.propertyKey, it) }
                // The property entry is turned into JSON and parsed as UserPropertyBean. A parse
                // failure is logged only in the test flavor and gives null, so options stay
                // untouched.
                val item = propertyMap[info.propertyKey]
                val bean = item?.toJson2()?.let {
                    try {
                        getGson().fromJson(it, UserPropertyBean::class.java)
                    } catch (e: Exception) {
                        if (InkeConfig.isTestFlavor) PLog.error(e.toString())
                        null
                    }
                }
                // A null or blank display value never clears an earlier one; it only leaves the
                // field unfilled.
                if (!displayVal.isNullOrBlank()) {
                    info.item.isFilled = true
                    info.item.value = displayVal
                    changed = true
                }
                if (bean != null) {
                    // A null list gives empty options, and a null default gives index 0.
                    info.options = bean.list ?: emptyList()
                    info.defaultIndex = bean.default ?: 0
                }
            }
        }
        // Refreshes only when a non-array field got a value, not for every update.
        if (changed) edit.notifyInfoChanged()
    }
}
