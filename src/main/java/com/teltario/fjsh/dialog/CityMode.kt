/*
 * Holds a city's name as an immutable value; ProvinceMode groups these under a province.
 */
package com.teltario.fjsh.dialog

import com.quavatro.ingkee.base.utils.ProguardKeep

data class CityMode(val name: String) : ProguardKeep
