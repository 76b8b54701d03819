/*
 * Describes one view pager tab by its name and whether it is selected.
 */
package com.teltario.fjsh.bean

import com.quavatro.ingkee.base.utils.ProguardKeep

data class ViewPagerTabBean(
    val tabName: String,
    val isSelected: Boolean,
) : ProguardKeep
