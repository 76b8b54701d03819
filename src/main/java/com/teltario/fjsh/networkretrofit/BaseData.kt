/*
 * Open, empty base type that models extend to inherit the ProguardKeep marker.
 */
package com.teltario.fjsh.networkretrofit

import com.quavatro.ingkee.base.utils.ProguardKeep

open class BaseData : ProguardKeep
