/*
 * Message content carrying an IMFinancialContent under JSON key finan_attr, with all-default
 * values otherwise.
 */
package com.teltario.fjsh.bean

import com.google.gson.annotations.SerializedName

data class IMFinancialContentNew(
    @SerializedName("finan_attr")
    var financial_content: IMFinancialContent = IMFinancialContent(),
) : IMMessageContent()
