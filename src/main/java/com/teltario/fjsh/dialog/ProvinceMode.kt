/*
 * Pairs a province name with its cities; the data class keeps the same mutable ArrayList it is
 * given, without copying it.
 */
package com.teltario.fjsh.dialog

import com.quavatro.ingkee.base.utils.ProguardKeep

import java.util.ArrayList

data class ProvinceMode(val name: String, val city: ArrayList<CityMode>) : ProguardKeep
