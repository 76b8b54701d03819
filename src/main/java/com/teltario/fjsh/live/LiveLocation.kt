/*
 * Describes a place by country, province, city and district plus latitude and longitude, all as
 * nullable strings.
 */
package com.teltario.fjsh.live

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * Latitude and longitude stay strings, so callers must parse them before any numeric use.
 */
class LiveLocation(
    @SerializedName("country")
    val country: String?,//国家
    @SerializedName("province")
    val province: String?,//省份
    @SerializedName("city")
    val city: String?,//城市
    @SerializedName("district")
    val district: String?,//区域
    @SerializedName("latitude")
    val latitude: String?,//纬度
    @SerializedName("longitude")
    val longitude: String?//经度
) : ProguardKeep
