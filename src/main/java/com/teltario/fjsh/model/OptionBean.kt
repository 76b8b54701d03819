package com.teltario.fjsh.model

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * One group of the recommendation filter: its title, whether several of its entries may be
 * picked, and the entries.
 */
data class OptionBean(
    @SerializedName("type") var type: Int = 0,
    @SerializedName("can_multi_select") var canMultiSelect: Boolean = false,
    @SerializedName("desc") var desc: String = "",
    @SerializedName("filters") var filterBeanList: List<FilterBean>? = null,
) : ProguardKeep
