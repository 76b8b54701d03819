/*
 * Polls a user's online status every 30 seconds on a coroutine per key, fetching only while the
 * app is in the foreground, then syncs the result to UserOnlineManager and stores it in the
 * repository. observer returns the repository stream filtered to one uid and starts polling on
 * subscription. executeCounts acts as a reference count per uid, so a shared job is cancelled only
 * when its last subscriber releases it.
 */
package com.teltario.fjsh.repository.user.strategy

import android.os.Bundle
import android.util.LruCache
import android.util.SparseArray
import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.manager.UserOnlineManager
import com.teltario.fjsh.repository.entity.UserOnlineEntity
import com.teltario.fjsh.repository.user.UserOnlineRepository
import com.cynorex.network.RetrofitManager
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import rx.Observable
import logging.Logger2

class UserOnlineStrategy(
    private val repository: UserOnlineRepository
) : ObjectboxStrategy<UserOnlineEntity>() {

    companion object {
        const val default_refresh_interval: Long = 30 * 1000L
    }

    // Number of pending executions per uid; the job is only cancelled once this drops to zero.
    private val executeCounts = SparseArray<AtomicInteger>()

    /**
     * Last fetch time per uid in epoch milliseconds, holding at most 50 uids; an absent uid reads
     * as 0, so its next check passes.
     */
    private val lastExecuteTimes = LruCache<Int, Long>(50)

    override fun cancelAndRemove(uid: Int) {
        // A uid with no counter yields 0 and is cancelled at once. Example: two executes leave 2;
        // the first release leaves 1 and returns, the second reaches 0 and cancels.
        val count = (executeCounts[uid]?.decrementAndGet() ?: 0)
        Logger2.info("$tag, suspend count:$count")
        if (count > 0) {
            return
        }
        super.cancelAndRemove(uid)
    }

    override fun execute(uid: Int, key: Int): Boolean {
        // Read before the counter changes, so a running job only gains a reference instead of a
        // second loop.
        val active = isJobActive(key)
        var atomic = executeCounts[uid]
        if (atomic == null) {
            atomic = AtomicInteger()
            executeCounts.put(uid, atomic)
        }
        val canPass = atomic.incrementAndGet() > 0
        Logger2.info("$tag, execute, $uid, $key, $active, $canPass")
        if (active) {
            if (canPass) return true
        }

        val scope = CoroutineScope(Dispatchers.IO)
        val job = scope.launch {
            // Poll the online status while the app is in the foreground.
            while (isActive) {
                // In the background the loop keeps ticking but skips the fetch.
                if (!AppStateComponent.isBackground) {
                    executeReal(this, uid)
                }
                delay(30000)
            }
        }
        putJob(key, job)
        return true
    }

    override fun observer(uid: Int, args: Bundle): Observable<UserOnlineEntity> {
        Logger2.info("$tag, observer:$uid")
        if (uid <= 0) {
            return Observable.error(Throwable("observer uid must not <= 0.$uid"))
        }
        return repository.observer()
            .filter { it.uid == uid }
            .mergeWith(Observable.defer { execute(uid); Observable.empty<UserOnlineEntity>() })
            .doOnError { cancelAndRemove(uid) }
            .doOnUnsubscribe { cancelAndRemove(uid) }
    }

    private suspend fun executeReal(scope: CoroutineScope, uid: Int) {
        val lastTime = lastExecuteTimes[uid] ?: 0L
        val timeDifference = (System.currentTimeMillis() - lastTime)
        // Example: a fetch 10000 ms ago gives 10000 <= 30000, so this tick sends no request.
        if (timeDifference <= default_refresh_interval) return
        Logger2.info("$tag, executeReal:$uid")
        RetrofitManager.request(
            UserApiService::class.java,
            { fetchOnlineStatus(uid) },
            {
                val newEntity = it.data?.run {
                    // The requested uid is set so the entity passes the uid filter in observer.
                    toUserOnlineEntity().apply { this.uid = uid }
                }
                if (newEntity != null) {
                    UserOnlineManager.syncOnlineStatus(uid, newEntity)
                    repository.add(newEntity, 7)
                }
            },
            {
                reportError(uid, it.errorMsg)
            },
            errorHandler = {
                reportError(uid, null)
            },
            scope = scope,
        )
    }

    private fun reportError(uid: Int, msg: String?) {
        var string = msg
        if (string.isNullOrEmpty()) {
            string = "网络不稳定，请重试"
        }
        repository.error(uid, 65792, string)
    }
}
