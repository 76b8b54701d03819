/*
 * ObjectBox entity carrying a user's profile, with derived helpers for gender, role and display
 * name. equals checks only uid, gender, portrait, rawString and isBan, so edits to other fields
 * such as nick or description leave two instances equal. hashCode mixes just uid, which keeps
 * equal objects hashing alike.
 */
package com.teltario.fjsh.repository.entity

import com.teltario.fjsh.util.getDisplayName

import io.objectbox.annotation.Entity

@Entity
class UserModelEntity : BaseModelEntity() {
    var nick: String = ""
    var portrait: String = ""
    var gender: Int = 0
    var hometown: String = ""
    var birth: String = ""
    var description: String = ""
    var location: String = ""
    var authentication: Boolean = false
    var authenticationPhoto: String = ""
    var isBan: Boolean = false
    var rawString: String = ""
    var constellation: String = ""
    var headframe_url: String = ""
    var headframe_dyurl: String = ""
    var job: String = ""
    var incoming: String = ""//月收入
    var height: String = ""//个头
    var age: Int = 0
    var role = 0
    var registerTime: Long = 0
    var alias: String? = ""

    var official: Int = 0//是否官方

    var isAdUser: Boolean = false//是否是广告用户
    var timbre: Int = 0 //声线
    var realNameStatus: Int = 0 //当前实名认证状态

    var videoUrl: String? = null
    var videoCoverUrl: String? = null

    /**
     * Only gender code 1 makes this true; any other value, including the default 0, gives false.
     */
    val isMale get() = gender == 1

    val isCompanyGirl get() = role == 1

    val aliasOrNick get() = getDisplayName(uid, nick, alias)

    /**
     * Falls back to the uid as text when nick is empty: uid 42 with nick "" gives "42".
     */
    fun nickNotEmpty() = nick.ifEmpty { "$uid" }

    override fun equals(other: Any?): Boolean {
        return if (other is UserModelEntity) {
            super.equals(other) &&
                    uid == other.uid &&
                    gender == other.gender &&
                    portrait == other.portrait &&
                    rawString == other.rawString &&
                    isBan == other.isBan
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + uid
        return result
    }
}
