/*
 * Loads a user's social counts from the network into the repository and serves them as an Rx
 * stream for the logged-in user. observer listens to repository updates for that uid and calls
 * refresh when subscribed. execute runs at most one request per key, registered with putJob and
 * cleared with cancelAndRemove on success, server error or network failure.
 */
package com.teltario.fjsh.repository.user.strategy

import android.os.Bundle
import com.teltario.fjsh.repository.entity.UserSocialEntity
import com.teltario.fjsh.repository.user.UserSocialRepository
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.mechanism.user.UserManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import logging.Logger2 as Logger
import rx.Observable

class UserSocialStrategy(private val repository: UserSocialRepository) :
    ObjectboxStrategy<UserSocialEntity>() {

    override fun execute(uid: Int, key: Int): Boolean {
        val active = isJobActive(key)
        Logger.log("${tag}, execute, $uid, $key, $active")
        // A request already running for this key is not started twice, and true is still returned.
        if (active) return true

        putJob(key,
            RetrofitManager.request(UserApiService::class.java,{
                fetchRelationCount(uid)
            },{resp: SocialResponse ->
                repository.add(resp.toSocialEntity().apply {
                    this.uid = uid
                }, 9)
                // Removing the finished job lets a later execute for the same key start a fresh
                // request.
                cancelAndRemove(key)
            },{
                showError(uid, it.error_msg)
                cancelAndRemove(key)
            }, errorHandler = {
                // 网络错误
                showError(uid, null)
                cancelAndRemove(key)
            },scope = CoroutineScope(Dispatchers.IO)))

        return true
    }

    override fun observer(uid: Int, args: Bundle): Observable<UserSocialEntity> {
        // Only the logged-in user's own uid is served; zero, a negative value or any other uid
        // gets an error stream.
        if (uid <= 0 || uid !=  UserManager.ins().uid) {
            return Observable.error(Throwable("observer uid error."
                + "${UserManager.ins().uid} <=> $uid"))
        }

        return repository.observer()
            .filter{
                it.uid == uid
            }.mergeWith(Observable.defer { refresh(uid); Observable.empty<UserSocialEntity>() }).doOnError {
                cancelAndRemove(uid)
            }.doOnUnsubscribe {
                cancelAndRemove(uid)
            }
    }

    private fun showError(uid: Int, msg: String?) {
        // A null or empty server message falls back to the fixed retry text.
        repository.error(uid, 66304, if (!msg.isNullOrEmpty()) msg else "网络不稳定，请重试")
    }
}
