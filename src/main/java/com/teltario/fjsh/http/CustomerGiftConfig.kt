package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 *@note:客户礼物配置相关数据

 */
public data class CustomerGiftConfig(
        //礼物id
        @SerializedName(value = "gift_id")
        val giftId: Int = 0
        //礼物活动svga
        , @SerializedName(value = "customer_entrance_svga")
        val customerEntranceSvga: String = ""
        //礼物背景图
        , @SerializedName(value = "whole_bg_url")
        val wholeBgUrl: String = ""
        //礼物底部按钮背景
        , @SerializedName(value = "bottom_bg_url")
        val bottomBgUrl: String = ""
        //正在送礼物的图
        , @SerializedName(value = "send_image_url")
        val sendImageUrl: String = ""
        //提示输入默认文字
        , @SerializedName(value = "gift_default_mind_text")
        val giftDefaultMindText: String = ""

        //礼物框尺寸的选中和未选中的背景
        , @SerializedName(value = "normal_bg_url")
        var normalBgUrl: String = ""
        , @SerializedName(value = "selected_bg_url")
        var selectedBgUrl: String = ""

        //礼物框尺寸文字选中颜色和未选中颜色
        , @SerializedName(value = "title_normal_color")
        var titleNormalColor: String = "#666666"
        , @SerializedName(value = "title_selected_color")
        var titleSelectedColor: String = "#333333"

        //礼物框尺寸名字文字颜色
        , @SerializedName(value = "style_name_color")
        var styleNameColor: String = "#333333"
        //礼物框尺寸价格文字颜色
        , @SerializedName(value = "style_coin_color")
        var stylePriceColor: String = "#999999"

        //礼物框按钮金币文字颜色
        , @SerializedName(value = "button_coin_color")
        var dialogCoinColor: String = "#333333"

        //礼物框用户性别，男女
        , var userSex: Int = 1

) : ProguardKeep
