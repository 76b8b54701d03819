/*
 * Coupon for a charge item, extending ChargeItemInfo and mapped from JSON field names by Gson,
 * with a zero or empty default for each field. Prices and discount rate are plain integers, and
 * goods_param_value is stored in goldNum.
 */
package com.teltario.fjsh.bean

import com.google.gson.annotations.SerializedName

class CouponInfo(
        val uid: Int = 0,
        @SerializedName("coupon_type") val type: Int = 0,
        @SerializedName("goods_id") val goodsId: Int = 0, // 商品的唯一标识
        @SerializedName("coupon_id") val couponId: Int = 0, // 优惠券ID
        @SerializedName("original_price") val originalPrice: Int = 0, // 商品原价
        @SerializedName("discount_price") val discountPrice: Int = 0, // 商品优惠价格
        @SerializedName("discount_rate") val discountRate: Int = 0, // 折扣
        @SerializedName("goods_value") val goodsValue: String = "",
        @SerializedName("goods_param_value") val goldNum: Int = 0, // 档位参数
) : ChargeItemInfo()
