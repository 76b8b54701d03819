/*
 * Carries a list of timeline entries plus an error state, on top of EntityWrapper's state and
 * error text.
 */
package com.teltario.fjsh.repository.user

import androidx.annotation.Keep

import com.teltario.fjsh.repository.entity.UserTimelineEntity
import com.teltario.fjsh.repository.user.UserTimelineRepository.ErrorState

/**
 * 用户说说
 */
@Keep
class UserTimelineWrapper constructor(
		val timelines: List<UserTimelineEntity> = emptyList(),
		private val errorState: ErrorState = ErrorState.NORMAL,
		state: Int = 0,
		error: String = "")
	: EntityWrapper(state, error) {

	/**
	 * Both flags read only errorState, never the inherited state or error.
	 */
	val isEmpty: Boolean
		get() = errorState == ErrorState.EMPTY

	val isNetError: Boolean
		get() = errorState == ErrorState.NET_ERROR

}
