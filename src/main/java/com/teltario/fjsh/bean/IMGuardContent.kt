/*
 * Holds the display data for a guard invitation message: two titles, a gold amount, background and
 * animation URLs, and text, icon and action for the left and right buttons, plus integer type and
 * status flags.
 */
package com.teltario.fjsh.bean

import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * Every field is mutable and has a default of an empty string or zero, so an instance can be built
 * with no arguments.
 */
data class IMGuardContent(
    var title1: String = "",
    var title2: String = "",
    var need_gold: String = "",
    var bg_url: String = "",
    var svga_url: String = "",
    var left_button_content: String = "",
    var right_button_content: String = "",
    var left_button_icon_url: String = "",
    var right_button_icon_url: String = "",
    var left_button_action: String = "",
    var right_button_action: String = "",
    var top_right_icon_url: String = "",
    var guard_type: Int = 0,
    var guard_normal: Int = 0,
    var invite_status: Int = 0,


    var title: String = "",
    var content: String = "",
    var center_button_content: String = "",
    var center_button_icon_url: String = "",
    var is_accept: Int = 0
) : ProguardKeep {
}
