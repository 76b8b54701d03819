/*
 * Holds one row of a multi-type list: a single user with a time label, or a list of users that can
 * be expanded, plus a flag for whether the row is at the top of its card.
 */
package com.teltario.fjsh.online_notice

import com.quavatro.ingkee.base.ui.recycleview.base.MultiTypeItem

/**
 * With no arguments the row has itemId 0 and itemType 1; list and isExpandMore are var so they can
 * change after the row is built.
 */
data class RecentlyLoginItemData(override val itemId: Long = 0,
                                 override val itemType: Int = 1,
                                 val user: OnlineUserModel? = null,
                                 val time: String? = "",
                                 var list: List<OnlineUserModel>? = null,
                                 var isExpandMore:Boolean = false,
                                 val isCardTop:Boolean = true,
                                 val timeMills: Long = 0L,
) : MultiTypeItem
