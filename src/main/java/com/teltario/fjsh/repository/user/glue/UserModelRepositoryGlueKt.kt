/*
 * Extension functions on UserModelRepositoryGlue expose its observe methods under uniform names
 * and add two derived views. One narrows the timeline wrapper to a single post. The other serves a
 * cached user at once, or else observes until the first model arrives.
 */
package com.teltario.fjsh.repository.user.glue

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.teltario.fjsh.repository.entity.UserTimelineEntity
import com.teltario.fjsh.repository.user.UserAlbumWrapper
import com.teltario.fjsh.repository.user.UserCavalierWrapper
import com.teltario.fjsh.repository.user.UserLevelWrapper
import com.teltario.fjsh.repository.user.UserModelWrapper
import com.teltario.fjsh.repository.user.UserRelationWrapper
import com.teltario.fjsh.repository.user.UserSocialWrapper
import com.teltario.fjsh.repository.user.UserTimelineWrapper

import java.util.Objects

fun UserModelRepositoryGlue.observeTimelineEntity(owner: LifecycleOwner, postId: String, observer: Observer<UserTimelineEntity>) : LiveData<UserTimelineEntity> {
	val data = MutableLiveData<UserTimelineEntity>()
	observeTimeline(owner, {
		if (it == null) return@observeTimeline

		// find gives null when no entry has the id, and that null is posted too.
		val new = it.timelines.find { it.postId == postId }
		// Equal values are skipped unless the wrapper reports an error, in which case the same
		// entry is posted again.
		if (!it.isError() && Objects.equals(data.value, new)) return@observeTimeline
		data.postValue(new)

	})
	// The caller's observer watches only this derived LiveData, not the timeline wrapper.
	data.observe(owner, observer)
	return data
}

fun UserModelRepositoryGlue.observeTimeline(owner: LifecycleOwner,
                                            observer: Observer<UserTimelineWrapper>) = observerUserTimelines(owner, observer)

fun UserModelRepositoryGlue.observeAlbum(owner: LifecycleOwner,
										   observer: Observer<UserAlbumWrapper>) = observerUserAlbum(owner, observer)

fun UserModelRepositoryGlue.observeSocial(owner: LifecycleOwner, observer: Observer<UserSocialWrapper>) = observerUserSocial(owner, observer)

fun UserModelRepositoryGlue.observeCavalier(owner: LifecycleOwner,
											observer: Observer<UserCavalierWrapper>) = observerUserCavaliers(owner, observer)

fun UserModelRepositoryGlue.observeLevel(owner: LifecycleOwner,
                                         observer: Observer<UserLevelWrapper>) = observerUserLevel(owner, observer)

fun UserModelRepositoryGlue.observeModel(owner: LifecycleOwner,
                                         observer: Observer<UserModelWrapper>) = observeUser(owner, observer)

fun UserModelRepositoryGlue.observeRelation(other : Int, owner: LifecycleOwner,
                                            observer: Observer<UserRelationWrapper>) = observerUserRelations(other, owner, observer)

/**
 * Only a non-null model is forwarded. Afterwards an ObservableLiveData drops its Rx subscriptions,
 * and any other LiveData removes the delegate observer, so the caller gets one model.
 */
private fun notifyModelObserver(observer: Observer<UserModelWrapper>, observable: LiveData<UserModelWrapper>?, delegate: Observer<UserModelWrapper>?, it: UserModelWrapper?, ) {
	if (it == null) return
	observer.onChanged(it)
	observable.let { t ->
		if (t is ObservableLiveData<*>)
			t.clearSubscriptions()
		else delegate?.let { r -> t?.removeObserver(r) }
	}
}

// Delivers the cached user at once; otherwise observes until the first model arrives and then detaches.
fun UserModelRepositoryGlue.observeModelCached(owner: LifecycleOwner, observer: Observer<UserModelWrapper>) : LiveData<UserModelWrapper> {
	// Both are captured by the callback below. delegate is set as the observer is built, and obs
	// once observeModel returns.
	var obs : LiveData<UserModelWrapper>? = null
	var delegate : Observer<UserModelWrapper>? = null
	return when {
		(getUser2() != null) ->
			MutableLiveData<UserModelWrapper>().apply {
				// The cached user is read a second time and forced non-null. The observer receives
				// it synchronously, and no repository observation is registered.
				value = UserModelWrapper(user = getUser2()!!)
				observer.onChanged(value) }
		else -> observeModel(owner, Observer<UserModelWrapper> {
			notifyModelObserver(observer, obs, delegate, it)
		}.also { delegate =  it }).also { obs = it }
	}
}

/**
 * The extension above compiles to a static method with this same parameter list, so a distinct JVM
 * name is required to avoid a clash.
 */
@JvmName("observeModelCachedOf")
fun observeModelCached(glue: UserModelRepositoryGlue, owner: LifecycleOwner, observer: Observer<UserModelWrapper>) : LiveData<UserModelWrapper> =
	glue.observeModelCached(owner, observer)
