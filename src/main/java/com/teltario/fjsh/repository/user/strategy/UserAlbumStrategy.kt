/*
 * Loads a user's photo album over the network and stores it through UserAlbumRepository. Callers
 * receive the repository's stream, filtered by uid. Subscribing to observer triggers execute,
 * which either reuses a still-active job under the same key or starts a request on the IO
 * dispatcher and registers it with putJob. Each outcome (success, server error or thrown error)
 * ends with cancelAndRemove, so the key can load again.
 */
package com.teltario.fjsh.repository.user.strategy

import android.os.Bundle

import com.teltario.fjsh.bean.PhotoBean
import com.teltario.fjsh.bean.PhotoListData
import com.teltario.fjsh.http.UserPhotoApi
import com.teltario.fjsh.repository.entity.UserPhotoEntity
import com.teltario.fjsh.repository.user.UserAlbumRepository
import com.cynorex.network.BaseModel
import com.cynorex.network.RetrofitManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import logging.Logger2

import rx.Observable

class UserAlbumStrategy(private val repository: UserAlbumRepository) : ObjectboxStrategy<UserPhotoEntity>() {
    override fun observer(uid: Int, args: Bundle): Observable<UserPhotoEntity> {
        // A uid of zero or less fails at once without starting a request.
        return if (uid <= 0) {
            Observable.error(Throwable("observer uid must not <= 0." + uid))
        } else {
            // defer runs execute only at subscription time and adds no items, so data arrives only
            // through the repository stream; an error or unsubscribing cancels the job.
            repository.observer().filter { it.uid == uid }.mergeWith(Observable.defer { execute(uid); Observable.empty<UserPhotoEntity>() }).doOnError { cancelAndRemove(uid) }.doOnUnsubscribe { cancelAndRemove(uid) }
        }
    }

    override fun execute(uid: Int, key: Int): Boolean {
        // A second call while this key's job is still running returns true without sending another
        // request.
        val active = isJobActive(key)
        Logger2.info("$tag, execute, $uid, $key, $active")
        if (active) {
            return true
        }

        val job = RetrofitManager.request(
                UserPhotoApi::class.java, {
                    getUserPhoto(uid)
                }, { it: BaseModel<PhotoListData> ->

            val list = it.data?.photos ?: emptyList()
            val repeated = mutableListOf<PhotoBean>()
            repeated.addAll(list)
            val entities = mutableListOf<UserPhotoEntity>()
            repeated.forEach {
                val entity = it.toEntity()
                entity.uid = uid
                entity.unique = entity.providerUnique()
                entities.add(entity)
            }

            repository.album(uid, entities)

            cancelAndRemove(key)
        }, { it: BaseModel<PhotoListData> ->
            reportError(uid, it.errorCode, it.errorMsg)
            cancelAndRemove(key)
        },
                errorHandler = {
                    reportError(uid, -1, null)
                    cancelAndRemove(key)
                },
                scope = CoroutineScope(Dispatchers.IO))

        // If the callbacks finish before this line runs, the finished job stays registered, but
        // isJobActive reports it as inactive, so a later execute still loads.
        putJob(key, job)
        return true
    }

    private fun reportError(uid: Int, errorCode: Int, errorMsg: String?) {
        // A null or blank server message is replaced by fixed user-facing text; the log keeps the
        // original message, and the repository receives the replacement.
        val msg = if (errorMsg == null || errorMsg.isBlank()) "网络不稳定，请重试" else errorMsg

        Logger2.error("$tag, fail or error: $errorCode, $errorMsg")
        repository.error(uid, 65792, msg)
    }
}
