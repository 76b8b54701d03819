/*
 * Holds one love-letter style option read from JSON, combining server fields such as prices, image
 * URLs and style type with client-side display fields: selection state, user sex, background URLs
 * and text colors.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor that Gson can
 * use; a key missing from the JSON then keeps its default, so previewTextColor stays #566A70.
 */
data class LoveLetterStyleBean(
    @SerializedName("gift_id") val giftId: Int = 0,
    @SerializedName("style_id") var styleId: Int = 0,
    @SerializedName("style_image_url") var styleImageUrl: String = "",
    @SerializedName("style_name") var styleName: String = "",
    @SerializedName("discount_price") var discountPrice: Int = 0,
    @SerializedName("normal_price") var normalPrice: Int = 0,
    @SerializedName("corner_icon_url") var cornerIconUrl: String = "",
    @SerializedName("preview_text_color") val previewTextColor: String = "#566A70",//预览字体颜色，用于实时预览
    @SerializedName("style_type") var styleType: Int = 0,
    var isSelected: Boolean = false,
    //------------------------扩展属性start-----------------
    var userSex: Int = 0,// 用户性别
    var normalBgUrl: String = "",//未选中背景图url
    var selectedBgUrl: String = "",//选中背景图url
    var styleNameColor: String = "#333333",//样式名称字体颜色
    var stylePriceColor: String = "#999999",//样式价格字体颜色
    //------------------------end------------------------------
) : ProguardKeep
