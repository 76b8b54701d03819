/*
 * Loads a user's cavalier ranking over the network and hands it to UserCavalierRepository, whose
 * stream observers listen to. execute starts at most one request per key, stores the running job
 * with putJob, and removes it with cancelAndRemove after success, failure or error. observer
 * filters the repository stream by uid and calls refresh when subscribed, so data flows from the
 * request through the repository back to the subscriber.
 */
package com.teltario.fjsh.repository.user.strategy

import android.os.Bundle
import com.teltario.fjsh.http.ApiUserCavalierBean
import com.teltario.fjsh.http.UserApi
import com.teltario.fjsh.http.toCavalierEntity
import com.teltario.fjsh.repository.entity.UserCavalierEntity
import com.teltario.fjsh.repository.user.UserCavalierRepository
import com.cynorex.network.BaseModel
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.mechanism.user.UserManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import rx.Observable
import logging.Logger2

class UserCavalierStrategy(private val repository: UserCavalierRepository) :
    ObjectboxStrategy<UserCavalierEntity>() {

    /**
     * Logs the failure and reports it to the repository under the uid, substituting a fixed
     * fallback message when msg is null or blank.
     */
    private fun showError(uid: Int, errorCode: Int, msg: String?) {
        Logger2.error("$tag, fail or error: $errorCode, $msg")
        repository.error(
            uid,
            66308,
            if (msg.isNullOrBlank()) "网络不稳定，请重试" else msg,
        )
    }

    override fun execute(uid: Int, key: Int): Boolean {
        val isJobActive = isJobActive(key)
        Logger2.info("$tag, execute, $uid, $key, $isJobActive")
        // Returns true without a new request while a job for this key is still running, so
        // repeated calls share one request.
        if (isJobActive) {
            return true
        }

        putJob(
            key,
            RetrofitManager.request(
                UserApi::class.java,
                { apiUserCavaliers(uid) },
                success = { root: BaseModel<ApiUserCavalierBean> ->
                    val data = root.data
                    if (data == null) {
                        // A null payload leaves the repository untouched.
                        return@request
                    }
                    val total = data.total
                    val entities = data.rank?.map {
                        // Each ranked item is stamped with the requested uid and the list total,
                        // which lets observers filter by uid.
                        it.toCavalierEntity().apply {
                            this.uid = uid
                            this.total = total
                        }
                    } ?: emptyList()
                    if (entities.isEmpty()) {
                        // An empty or missing rank list clears the stored data for this uid rather
                        // than keeping stale entries.
                        repository.remove(uid)
                    } else {
                        // Keeps the first entity per targetId; for example, items with targetIds
                        // 5, 7, 5 store two entities.
                        val deduplicationList = entities.distinctBy { it.targetId }
                        repository.cavaliers(uid, deduplicationList)
                    }
                    cancelAndRemove(key)
                },
                fail = {
                    showError(uid, it.errorCode, it.errorMsg)
                    cancelAndRemove(key)
                },
                errorHandler = {
                    showError(uid, -1, null)
                    cancelAndRemove(key)
                },
                scope = CoroutineScope(Dispatchers.IO),
            )
        )
        return true
    }

    override fun observer(uid: Int, args: Bundle): Observable<UserCavalierEntity> {
        if (uid <= 0) {
            // A non-positive uid yields a stream that only errors, with the current login uid in
            // the message.
            return Observable.error(Throwable("observer uid error.${UserManager.ins().uid} <=> $uid"))
        }
        return repository.observer().filter { it.uid == uid }
            // The request is sent once the repository is listened to, so a quick answer is not missed.
            .mergeWith(Observable.defer { refresh(uid); Observable.empty<UserCavalierEntity>() })
            .doOnError { cancelAndRemove(uid) }
            .doOnUnsubscribe { cancelAndRemove(uid) }
    }
}
