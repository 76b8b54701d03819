/*
 * Fills the items of newList from a user entity and its raw JSON, then refreshes the view. Items
 * are matched by key; the flow item receives a list built from gender, age and each _detailList
 * key found in the JSON. isRegisterMode records whether anything was handled, and only then is
 * submitInfo run on the main thread.
 */
package com.teltario.fjsh.view

import com.teltario.fjsh.repository.entity.UserModelEntity
import com.teltario.fjsh.view.UserInfoView.InfoData
import com.teltario.fjsh.view.UserInfoView.InfoKV
import app.user.ageText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

// ──────────────────────────────── Refresh (flow list) ───────────────────────────

/** Fills the new item list with the user's data, then refreshes the view on the main thread. */
internal class UserInfoFlowUpdate(
    private val user: UserModelEntity,
    private val newList: ArrayList<InfoKV>,
    private val view: UserInfoView,
) {
    suspend fun run() {
        var isRegisterMode = false
        // Throws JSONException if rawString is not a JSON object, before any item changes.
        val deData = JSONObject(user.rawString)
        newList.forEach {
            when (it.key) {
                "id" -> {
                    it.data =
                        InfoData.IdInfoData(
                            it.value, UserInfoView.Type.Id, user.uid,
                            user.location
                        )
                    isRegisterMode = true
                }
                "authentication" -> {
                    // Shown when authenticated, real-name status 1 or banned; otherwise the item's
                    // data is cleared.
                    if (user.authentication || user.realNameStatus == 1 || user.isBan) {
                        it.data =
                            InfoData.AuthInfoData(
                                it.value,
                                UserInfoView.Type.Auth,
                                user.authentication,
                                user.realNameStatus == 1)
                    } else {
                        it.data = null
                    }
                    isRegisterMode = true
                }
                "description" -> {
                    // Banned users skip this item: its old data stays and this branch sets no
                    // flag.
                    if (user.isBan) return@forEach
                    val textValue = deData.optString(it.key)
                    // optString gives an empty string for a missing key, so data then stays
                    // unchanged.
                    if (!textValue.isNullOrBlank()) {
                        it.data =
                            InfoData.TextInfoData(
                                it.value, UserInfoView.Type.Text, textValue
                            )
                    }
                    isRegisterMode = true
                }
                "hobby", "select_rule" -> {
                    if (user.isBan) return@forEach
                    // Missing or non-array values yield null and leave data unchanged.
                    deData.optJSONArray(it.key)?.let { array ->
                        it.data =
                            InfoData.FlowInfoData(
                                it.value,
                                UserInfoView.Type.Flow,
                                view.parseStringList(array)
                            )
                    }
                    isRegisterMode = true
                }
            }
        }

        val sex = if (user.gender == 1) "男" else "女"
        val age = user.ageText("")

        val flow = arrayListOf<String>().apply {
            add("$sex  $age")
            view._detailList.forEach { record ->
                val raw = deData.opt(record.key)
                val value = raw?.let { view.valueToString(it) }
                if (value.isNullOrBlank()) return@forEach
                // Label and value join with two spaces, e.g. label "身高" and value "170" give "身高
                // 170"; a blank label adds the bare value.
                if (record.value.isNotBlank()) {
                    add("${record.value}  $value")
                } else {
                    add(value)
                }
                isRegisterMode = true
            }
        }
        newList.find { it.key == "flow" }?.let {
            it.data = InfoData.FlowInfoData(it.value, UserInfoView.Type.Flow, flow)
            // Banned users have the built flow cleared, yet the item still counts as handled.
            if (user.isBan) it.data = null
            isRegisterMode = true
        }

        if (isRegisterMode) withContext(Dispatchers.Main) { view.submitInfo() }
    }
}
