/*
 * Extends UserModel with job, incoming, height and Gson-mapped select_rule and hobby lists, each
 * defaulted.
 */
package com.quavatro.ingkee.entity

import com.google.gson.annotations.SerializedName

data class UserInfo(
    val job: String = "",
    val incoming: String = "",
    val height: String = "",
    //选择类型
    @SerializedName("select_rule")
    val selectRule: List<String>? = emptyList(),
    //兴趣爱好
    @SerializedName("hobby")
    val hobby: List<String>? = emptyList()
) : UserModel() {

    /**
     * Only a gender value of 1 counts as male; any other value returns false.
     */
    fun isMale() = gender == 1

}
