/*
 * Open, empty base type that charge items such as CouponInfo extend.
 */
package com.teltario.fjsh.bean

import com.quavatro.ingkee.base.utils.ProguardKeep

open class ChargeItemInfo() : ProguardKeep
