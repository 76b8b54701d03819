/*
 * Builds the editable profile fields that the user info screen walks through, each with a key, an
 * editor type and a label. UserInfoEntityHandler later fills each entry's value and picker options
 * in place.
 */
package com.teltario.fjsh.userinfo

import com.teltario.fjsh.userinfo.FragUserInfoEdit.InfoItem
import com.teltario.fjsh.userinfo.FragUserInfoEdit.InfoKV
import com.teltario.fjsh.userinfo.FragUserInfoEdit.Type.BIRTH
import com.teltario.fjsh.userinfo.FragUserInfoEdit.Type.GENDER
import com.teltario.fjsh.userinfo.FragUserInfoEdit.Type.HOMETOWN
import com.teltario.fjsh.userinfo.FragUserInfoEdit.Type.PICKER
import com.teltario.fjsh.userinfo.FragUserInfoEdit.Type.TEXT

internal object InfoKVListProvider : () -> List<InfoKV> {
    /**
     * Each call builds new InfoKV objects, so values and options filled on one list never show up
     * in another. Only nick (15 chars) and description (32 chars, 3 lines) set limits; the rest
     * keep the InfoKV defaults. The keys select_rule and hobby are matched by name in
     * UserInfoEntityHandler, where they are read as JSON arrays.
     */
    override fun invoke(): List<InfoKV> = listOf(
        InfoKV("nick", TEXT, InfoItem.Label("昵称"), maxLength = 15),
        InfoKV("gender", GENDER, InfoItem.Label("性别", false)),
        InfoKV("birth", BIRTH, InfoItem.Label("生日")),
        InfoKV("hometown", HOMETOWN, InfoItem.Label("家乡")),
        InfoKV("select_rule", TEXT, InfoItem.Label("择偶标准")),
        InfoKV("hobby", TEXT, InfoItem.Label("个人标签")),
        InfoKV("description", TEXT, InfoItem.Label("内心独白"), maxLength = 32, maxLines = 3),
        InfoKV("marital", PICKER, InfoItem.Label("情感状态")),
        InfoKV("height", PICKER, InfoItem.Label("身高")),
        InfoKV("weight", PICKER, InfoItem.Label("体重")),
        InfoKV("job", PICKER, InfoItem.Label("职业")),
        InfoKV("date", PICKER, InfoItem.Label("接受约会")),
        InfoKV("living", PICKER, InfoItem.Label("居住状况")),
        InfoKV("live_together", PICKER, InfoItem.Label("婚前同居")),
        InfoKV("house", PICKER, InfoItem.Label("是否购房")),
        InfoKV("car", PICKER, InfoItem.Label("是否购车")),
    )
}
