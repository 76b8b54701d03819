/*
 * Holds the server-side match feature switches and the new-user guide settings, which Gson reads
 * through the SerializedName keys. isOpen is combined with isVisible for showing the entry.
 * copyCloseConfig returns the same settings with isOpen forced to false, and timeAvailable checks
 * the device's current hour against the open window.
 */
package com.teltario.fjsh

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep
import java.util.Calendar

class MatchConfig(
    @SerializedName(value = "is_open")
    private val isOpen: Boolean,
    /**
     * 开启时间, eg: 10
     */
    @SerializedName(value = "open_hour")
    val openHour: Int,
    /**
     * 关闭时间, eg: 12
     */
    @SerializedName(value = "close_hour")
    val closeHour: Int,
    /**
     * 入口是否可见
     */
    @SerializedName(value = "is_visible")
    var isVisible: Boolean,

    /**
     *新手指引频率
     */
    @SerializedName(value = "guide_freq_day")
    val guideFreqDay: Int,

    /**
     *新手引导停留时间阈值
     */
    @SerializedName(value = "guide_stay_minutes")
    val guideStayMinutes: Int,

    /**
     *新手引导总开关
     */
    @SerializedName(value = "is_guide")
    val isGuide: Boolean
) : ProguardKeep {

    fun copyCloseConfig() = MatchConfig(
        isOpen = false,
        openHour = openHour,
        closeHour = closeHour,
        isVisible = isVisible,
        guideFreqDay = guideFreqDay,
        guideStayMinutes = guideStayMinutes,
        isGuide = isGuide
    )

    /**
     * 匹配功能, 服务端开关
     */
    fun isOpen() = isOpen

    /**
     * 匹配功能, 服务端开关 且 是否可见
     */
    fun isOpenAndVisible() = isOpen && isVisible

    fun timeAvailable(): Boolean {
        // 0 to 24 means open all day and 0 to 0 means closed all day. Otherwise the hour must
        // satisfy openHour <= hour < closeHour, so 10 to 12 admits 10:xx and 11:xx but not 12:00.
        // A window where openHour is not below closeHour, such as 22 to 2, admits no hour.
        if (openHour == 0 && closeHour == 24) {
            return true
        }
        if (openHour == 0 && closeHour == 0) {
            return false
        }
        val current = Calendar.getInstance().apply {
            timeInMillis = System.currentTimeMillis()
        }
        val second = current[Calendar.HOUR_OF_DAY]
        return second in openHour until closeHour
    }
}
