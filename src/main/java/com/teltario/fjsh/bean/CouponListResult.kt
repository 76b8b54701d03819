/*
 * Wrapper whose coupons field holds the list of CouponInfo entries.
 */
package com.teltario.fjsh.bean

import com.quavatro.ingkee.base.utils.ProguardKeep

data class CouponListResult(val coupons: List<CouponInfo>) : ProguardKeep
