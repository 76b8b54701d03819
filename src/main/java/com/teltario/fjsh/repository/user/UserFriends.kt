/*
 * Holds one user's friend data as plain values: uid, type, total, a del flag and the entity list.
 * Equality compares all five fields, the list through its own equals, so instances with equal
 * content match.
 */
package com.teltario.fjsh.repository.user

import com.teltario.fjsh.repository.entity.UserFriendEntity

/**
 * 好友数量
 */
class UserFriends(
		val uid: Int,
		val type: Int,
		val total: Int,
		val del: Boolean,
		val list: List<UserFriendEntity>
) {

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is UserFriends) return false

		if (uid != other.uid) return false
		if (type != other.type) return false
		if (total != other.total) return false
		if (del != other.del) return false
		if (list != other.list) return false

		return true
	}

	/**
	 * Folds the fields in declaration order with multiplier 31. For example, uid=1 and type=2 give
	 * 31*1+2=33 before total is added.
	 */
	override fun hashCode(): Int {
		var result = uid
		result = 31 * result + type
		result = 31 * result + total
		result = 31 * result + (if (del) 1 else 0)
		result = 31 * result + list.hashCode()
		return result
	}

	override fun toString(): String {
		return "Friends(uid=$uid, type=$type, total=$total, del=$del, list=$list)"
	}
}
