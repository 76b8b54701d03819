/*
 * A Gson-mapped record for one recommended user, whose JSON keys are bound by SerializedName.
 * Non-null defaults cover missing keys, and age is worked out on read.
 */
package com.teltario.fjsh.model

import com.teltario.fjsh.bean.PhotoBean
import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep
import date.BirthDateUtils
import java.util.ArrayList

/**
 * The implicit no-arg constructor lets Gson run the field initializers, so absent keys keep "" or
 * 0. An explicit JSON null can still land in the nullable birth and photoLists.
 */
class UserRecommendBean : ProguardKeep {
    @SerializedName("id")
    var id = 0

    @SerializedName("has_greet")
    var hasGreet = 0

    @SerializedName("nick")
    var nick = ""

    @SerializedName("alias")
    var alias = ""

    @SerializedName("gender")
    var gender = 0

    @SerializedName("portrait")
    var portrait = ""

    @SerializedName("description")
    var description = ""

    /**
     * The age getter treats null and blank the same way.
     */
    @SerializedName("birth")
    var birth: String? = ""

    @SerializedName("location")
    var location = ""

    @SerializedName("job")
    var job = ""

    @SerializedName("authentication")
    var authentication = 0

    @SerializedName("real_name_status")
    var realName = 0

    @SerializedName("is_online")
    var isOnline = 0

    /**
     * This becomes null if the server sends null, despite the empty-list default.
     */
    @SerializedName("photo_info")
    var photoLists: List<PhotoBean>? = ArrayList()

    @SerializedName("video_url")
    var videoUrl = ""


    // 未设置年龄时按生日计算，没有生日则默认 18
    var age = 0
        get() {
            // For example, age 25 is returned as is. Age 0 with a birth string gives the age
            // computed from that date, and age 0 with no birth gives 18.
            var _age = field
            // Negative values fall through to the birth fallback as well.
            if (_age <= 0) {
                _age = if (!birth.isNullOrBlank()) {
                    BirthDateUtils.getAge(BirthDateUtils.parseBirthDate(birth))
                } else {
                    18
                }
            }
            return _age
        }
        /**
         * Only Gson sets this, by reflection, under the key "age", since it has no SerializedName.
         */
        private set

    companion object {
        private val EMPTY = UserRecommendBean()
    }
}
