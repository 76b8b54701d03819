package com.teltario.fjsh.bean

import com.google.gson.annotations.SerializedName

/**
 * @class: IMCustomerGiftMessageContentNew
 */
data class IMCustomerGiftMessageContentNew(
    @SerializedName("confession_content")
    var customerGiftContent: IMCustomerGiftMessageContent = IMCustomerGiftMessageContent()
) : IMMessageContent()
