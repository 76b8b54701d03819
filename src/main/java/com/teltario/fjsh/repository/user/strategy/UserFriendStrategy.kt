/*
 * Pages a user's friend lists (mutual, followings or fans) from the server into
 * UserFriendRepository. observer checks uid and type, merges its args into a Bundle kept per
 * uid/type key, and calls execute when subscribed. execute reads type, start and count from that
 * Bundle, requests the matching endpoint, advances start for the next page and passes the page to
 * the repository, marked for deletion of old rows only when start was 0 or less. Jobs are tracked
 * by key, so an execute while one runs sends nothing new.
 */
package com.teltario.fjsh.repository.user.strategy

import android.os.Bundle
import com.teltario.fjsh.http.FriendApi
import com.teltario.fjsh.repository.entity.UserFriendEntity
import com.teltario.fjsh.repository.user.UserFriendRepository
import com.teltario.fjsh.repository.user.UserFriends
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.mechanism.user.UserManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import rx.Observable
import logging.Logger2

class UserFriendStrategy(private val repository: UserFriendRepository) :
    ObjectboxStrategy<UserFriendEntity>() {

    // uid in the high bits, type in the low 8 bits
    private fun combineKey(uid: Int, type: Int): Int {
        // For uid 1000 and type 2: 1000 shl 8 is 256000, or 2 gives 256002; uids at or above 2^23
        // lose their top bits to the shift.
        return ((uid shl 8) or type)
    }

    /**
     * Errors are reported under the list type rather than the uid, with a fallback message when
     * msg is null or empty.
     */
    private fun showError(type: Int, errorCode: Int, msg: String?) {
        Logger2.error("$tag, fail or error: $errorCode, $msg")
        repository.error(
            type,
            66306,
            if (msg.isNullOrEmpty()) "网络不稳定，请重试" else msg
        )
    }

    override fun execute(uid: Int, key: Int): Boolean {
        val isJobActive = isJobActive(key)
        Logger2.info("$tag, execute, ${uid}, ${key}, $isJobActive")
        if (isJobActive) {
            return true
        }

        // Without a Bundle stored by observer for this key there are no paging parameters, so
        // nothing is sent and false is returned.
        val bundle = bundles[key] ?: return false
        // 0: mutual, 1: followings, 2: fans
        val type =
            bundle.getInt("type", 0)
        // Any type outside 0, 1 and 2 is rejected before a request is built.
        if (type != 0 && type != 1 && type != 2) {
            return false
        }
        val start = bundle.getInt("start", 0)
        // Defaults give a first page starting at 0 with 50 items.
        val size = bundle.getInt("count", 50)

        putJob(
            key,
            RetrofitManager.request(
                FriendApi::class.java,
                {
                    // Type picks the relative path passed to apiGetFriends; 0 falls through to the
                    // mutual list.
                    val next = when (type) {
                        1 -> "/api/user/relation/followings"
                        2 -> "/api/user/relation/fans"
                        else -> "/api/user/relation/mutual"
                    }
                    apiGetFriends(next, start, uid, size)
                },
                success = {
                    val list = it.users.orEmpty().map { bean ->
                        bean.toFriendEntity().apply {
                            // Each entity carries the requested uid and type alongside the server
                            // data.
                            this.uid = uid
                            this.type = type
                        }
                    }.toList()

                    if (start > 0 && list.isEmpty()) {
                        //没有更多了
                        return@request
                    }

                    if (start + list.size > it.total) {
                        //已经请求到最后一页
                        bundle.putInt("start", it.total)
                    } else {
                        // Moves start past this page; for example, start 0 with 50 users and total
                        // 120 makes the next call start at 50, while a page that would pass total,
                        // such as start 100 with 30 users, sets start to total instead.
                        bundle.putInt("start", start + list.size)
                    }

                    repository.friends(
                        uid,
                        UserFriends(
                            uid,
                            type,
                            total = it.total,
                            del = start <= 0,
                            list = list.distinctBy { entity -> entity.targetId },
                        )
                    )
                    cancelAndRemove(key)
                },
                fail = {
                    showError(type, it.dm_error, it.error_msg)
                    cancelAndRemove(key)
                },
                errorHandler = {
                    showError(type, -1, null)
                    cancelAndRemove(key)
                },
                scope = CoroutineScope(Dispatchers.IO),
            )
        )
        return true
    }

    override fun observer(uid: Int, args: Bundle): Observable<UserFriendEntity> {
        // Only the logged-in user's lists can be observed; any other or non-positive uid gets an
        // erroring stream.
        if (uid <= 0 || uid != UserManager.ins().uid) {
            return Observable.error(Throwable("observer uid error.${UserManager.ins().uid} <=> $uid"))
        }

        val type = args.getInt("type", 0)
        if (type != 0 && type != 1 && type != 2) {
            return Observable.error(
                Throwable("observer type must be set.$type")
            )
        }

        val key = combineKey(uid, type)
        // The Bundle is created once per uid/type key and reused, so the start offset written by
        // execute persists across subscriptions unless args sets start again.
        val bundle = bundles[key] ?: Bundle().apply {
            bundles.put(key, this)
        }
        //重置参数
        bundle.putAll(args)

        // execute is deferred until subscription, after the repository stream is attached, so a
        // quick response still reaches this subscriber.
        return repository.observer().filter { it.uid == uid }.mergeWith(Observable.defer { execute(uid, key); Observable.empty<UserFriendEntity>() })
            .doOnError { cancelAndRemove(uid) }.doOnUnsubscribe { cancelAndRemove(uid) }
    }

    companion object {

    }
}
