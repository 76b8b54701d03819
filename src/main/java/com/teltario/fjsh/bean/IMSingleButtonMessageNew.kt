package com.teltario.fjsh.bean

import com.google.gson.annotations.SerializedName

/**
 * 单button通知，带背景图
 * */

data class IMSingleButtonMessageNew(
    @SerializedName("single_button_message")
    var singleButtonMessage: IMSingleButtonMessage = IMSingleButtonMessage()
) : IMMessageContent()
