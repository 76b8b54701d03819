/*
 * Loads a user's post timeline in two requests and publishes it through the repository as an Rx
 * stream. execute first asks for just the newest post, whose response also carries the total post
 * count. It then requests the remaining posts from that post's createTime and stores the newest
 * post followed by the rest. Both requests run inside one coroutine registered with putJob, so
 * isJobActive skips a second load while it is running. observer filters repository updates by uid
 * and triggers refresh on subscription.
 */
package com.teltario.fjsh.repository.user.strategy

import android.os.Bundle
import com.teltario.fjsh.bean.TimelinePostBean
import com.teltario.fjsh.http.ApiPostFeedListBean
import com.teltario.fjsh.http.ApiPostList
import com.teltario.fjsh.http.PostApi
import com.teltario.fjsh.repository.entity.UserTimelineEntity
import com.teltario.fjsh.repository.user.UserTimelineRepository
import com.cynorex.network.BaseModel
import com.cynorex.network.RetrofitManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import logging.Logger2 as Logger
import rx.Observable

class UserTimelineStrategy(private val repository: UserTimelineRepository) :
    ObjectboxStrategy<UserTimelineEntity>() {

    override fun execute(uid: Int, key: Int): Boolean {
        val active = isJobActive(key)
        Logger.log("${tag}, execute, $uid, $key, $active")
        if (active) return true

        // Both requests receive this scope, so cancelling the job stops the follow-up request as
        // well.
        val scope = CoroutineScope(Dispatchers.IO)

        val job = scope.launch {
            // first request only the newest post to learn the total count
            requestTimeline(this, uid, 0, 1) { result ->
                val allPostCount = result.data?.allPostCount ?: 0
                val firstData = result.data?.list?.firstOrNull()?.post
                // With no first post, the user's stored timeline is removed rather than left
                // stale.
                if (firstData != null) {
                    // A total of 0 or 1 means the first post is the whole timeline, so no second
                    // request is made.
                    if (allPostCount <= 1) {
                        repository.timeline(uid, mutableListOf(firstData.toEntity().apply {
                            this.uid = uid
                        }))
                    } else {
                        // Asks for the remaining count from the first post's createTime; for
                        // example, a total of 25 requests 24 more posts.
                        requestTimeline(this, uid, firstData.createTime, allPostCount - 1) { t ->
                            val posts = arrayListOf<TimelinePostBean>()
                            val postList = t.data?.list
                            // Entries whose post is null are skipped.
                            postList?.forEach {
                                it.post?.let { post ->
                                    posts.add(post)
                                }
                            }

                            // The newest post leads the list, followed by the second batch in the
                            // order returned, and every entity is tagged with the uid.
                            val arrays = arrayListOf<TimelinePostBean>().apply {
                                add(firstData)
                                addAll(posts)
                            }.map { p ->
                                p.toEntity().apply {
                                    this.uid = uid
                                }
                            }
                            repository.timeline(uid, arrays.toMutableList())
                        }
                    }
                } else {
                    repository.remove(uid)
                }
            }
        }

        putJob(key, job)

        return true
    }

    override fun observer(uid: Int, args: Bundle): Observable<UserTimelineEntity> {
        // Any positive uid is accepted here, not only the logged-in user.
        if (uid <= 0) {
            return Observable.error(Throwable("observer uid must not <= 0." + uid))
        }

        return repository.observer()
            .filter{
                it.uid == uid
            }.mergeWith(Observable.defer { refresh(uid); Observable.empty<UserTimelineEntity>() }).doOnError {
                cancelAndRemove(uid)
            }.doOnUnsubscribe {
                cancelAndRemove(uid)
            }
    }

    /**
     * The failure callback and the errorHandler both report NET_ERROR, so observers cannot tell a
     * server error from a network failure.
     */
    private fun requestTimeline(
        scope: CoroutineScope, uid: Int, time: Long, count: Int,
        onResult: (BaseModel<ApiPostList>) -> Unit
    ) {
        RetrofitManager.request(PostApi::class.java,{
            getFeedList(ApiPostFeedListBean(uid, time, count))
        },onResult,{
            repository.error(uid, UserTimelineRepository.ErrorState.NET_ERROR)
        }, errorHandler = {
            // network error
            repository.error(uid, UserTimelineRepository.ErrorState.NET_ERROR)
        }, scope = scope)
    }
}
