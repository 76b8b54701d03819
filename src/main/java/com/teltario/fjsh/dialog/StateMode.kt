/*
 * Gson target for the city asset, holding the list of provinces.
 */
package com.teltario.fjsh.dialog

import com.quavatro.ingkee.base.utils.ProguardKeep

data class StateMode(val state: ArrayList<ProvinceMode>) : ProguardKeep
