/*
 * Binds a user id and a lifecycle owner so the user's model can be observed with one argument.
 */
package com.teltario.fjsh.repository.user.glue

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.teltario.fjsh.repository.user.UserModelWrapper

class UserModelRepositoryGlueWith constructor(uid : Int, val owner : LifecycleOwner) {

	/**
	 * The glue is looked up by uid only on first access.
	 */
	private val glue_ = lazy { UserModelRepositoryGlue.getInstance(uid) }
	val glue get() = glue_.value

	fun observe(observer: Observer<UserModelWrapper>) {
		glue.observeModel(owner, observer)
	}

}
