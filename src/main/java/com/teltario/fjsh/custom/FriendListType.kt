/*
 * Three kinds of friend list: mutual, following and follower.
 */
package com.teltario.fjsh.custom

enum class FriendListType {
    MUTUAL, FOLLOWING, FOLLOWER
}
