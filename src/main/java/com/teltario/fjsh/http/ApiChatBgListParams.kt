/*
 * Request for one page of chat backgrounds between the current user and a peer.
 */
package com.teltario.fjsh.http

import com.quavatro.ingkee.base.utils.ProguardKeep
import com.quavatro.ingkee.mechanism.user.UserManager

/**
 * uid takes UserManager's uid when the object is built.
 */
data class ApiChatBgListParams(val uid: Int = UserManager.getInstance().uid,//  自己的user_id
                               var peer_uid: Int = 0,//对方的user_id
                               var type: Int = 1,//类型
                               var last_id: Int = 0,//列表中最后元素的id
                               var page_size: Int = 10//  每页返回条数
) : ProguardKeep
