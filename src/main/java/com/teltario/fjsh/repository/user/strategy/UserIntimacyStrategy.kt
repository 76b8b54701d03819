/*
 * Batches intimacy lookups for many target users into one network request and stores each returned
 * record through the repository, which also feeds a stream of stored records. execute queues uids
 * in a shared set and, when no batch is pending, starts one coroutine that waits a second, drains
 * the set and sends a single request. The request's job is registered under the caller's key, and
 * cancelAndRemove(key) runs on success, error and callback. observer streams the current user's
 * record for one target and calls refresh on each subscription.
 */
package com.teltario.fjsh.repository.user.strategy

import android.os.Bundle
import com.teltario.fjsh.http.ApiUserIntimacyBatchParam
import com.teltario.fjsh.http.GuardApi
import com.teltario.fjsh.repository.entity.UserIntimacyEntity
import com.teltario.fjsh.repository.user.UserIntimacyRepository
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.mechanism.user.UserManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger2
import rx.Observable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

class UserIntimacyStrategy(private val repository: UserIntimacyRepository) :
    ObjectboxStrategy<UserIntimacyEntity>() {

    /**
     * Used as a concurrent set of pending uids; the Boolean value is never read, and putIfAbsent
     * collapses duplicate uids.
     */
    private val requestSet = ConcurrentHashMap<Int, Boolean>()
    /**
     * True while a batch coroutine is waiting, so compareAndSet starts at most one coroutine per
     * one-second window.
     */
    private val executing = AtomicBoolean(false)

    override fun execute(uid: Int, key: Int): Boolean {
        Logger2.log("$tag, execute, $uid, $key")

        requestSet.putIfAbsent(uid, true)

        if (executing.compareAndSet(false, true)) {
            // Collect uids for a second, then request them in one batch
            CoroutineScope(Dispatchers.IO).launch {
                delay(1000)
                // Cleared before the set is read, so an execute call arriving after this point
                // opens a new batch window.
                executing.set(false)

                val ids = requestSet.keys.toList()
                if (ids.isEmpty()) return@launch

                requestSet.clear()

                Logger2.log("$tag, req, ${ids.joinToString(",")}")

                RetrofitManager.request(
                    GuardApi::class.java,
                    reqAction = { getIntimacyBatch(ApiUserIntimacyBatchParam(ids)) },
                    success = { respond ->
                        if (respond.data.isNullOrEmpty()) return@request
                        try {
                            respond.data.toList().forEach { bean ->
                                saveIntimacy(
                                    bean.userId,
                                    bean.value,
                                    bean.valueNum,
                                    bean.points
                                )
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        cancelAndRemove(key)
                    },
                    errorHandler = { cancelAndRemove(key) },
                    callback = { cancelAndRemove(key) },
                    scope = this,
                    successStrategy = { it.errorCode == 0 }
                ).apply {
                    // Only the key of the call that started the batch is registered; uids queued
                    // by later calls share this request.
                    putJob(key, this)
                }
            }
        }
        // Returns true whether this call started a batch or only queued its uid.
        return true
    }

    override fun observer(uid: Int, args: Bundle): Observable<UserIntimacyEntity> {
        // Only the logged-in user's own uid is accepted; zero or negative uids are rejected.
        if (uid <= 0 || uid != UserManager.ins().uid) {
            return Observable.error(Throwable("observer uid error.${UserManager.ins().uid} <=> $uid"))
        }

        val other = args.getInt("other", 0)
        if (other <= 0) {
            return Observable.error(Throwable("observer other must not <= 0.$other"))
        }

        // The deferred branch runs refresh(other) at each subscription and emits nothing, so all
        // items come from the repository stream.
        return repository.observer().filter {
            it.uid == uid && it.targetId == other
        }.mergeWith(Observable.defer { refresh(other); Observable.empty<UserIntimacyEntity>() }).doOnError {
            // Here the target id, not a request key, is passed to cancelAndRemove.
            cancelAndRemove(other)
        }.doOnUnsubscribe {
            cancelAndRemove(other)
        }
    }

    private fun saveIntimacy(targetId: Int, intimacy: String, value: Int, points: Int) {
        UserIntimacyEntity().apply {
            // The owner is always the current user; the batch's bean.userId becomes the targetId.
            this.uid = UserManager.ins().uid
            this.targetId = targetId
            this.intimacy = intimacy
            this.value = value
            this.points = points
        }.apply {
            repository.add(this, 3)
        }
    }
}
