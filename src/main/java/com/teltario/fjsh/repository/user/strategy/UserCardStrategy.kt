/*
 * Keeps a user's stored voice cards current: observer streams that uid's cards and triggers a
 * refresh per subscription, while execute fetches them and then replaces the stored set or records
 * an error. Jobs are kept per key and removed once a request ends.
 */
package com.teltario.fjsh.repository.user.strategy

import android.os.Bundle

import com.teltario.fjsh.repository.entity.UserCardEntity
import com.teltario.fjsh.repository.user.UserCardRepository
import com.cynorex.network.RetrofitManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import rx.Observable
import logging.Logger2

class UserCardStrategy(
    private val repository: UserCardRepository
) : ObjectboxStrategy<UserCardEntity>() {

    /**
     * Always returns true; an active job under key keeps running rather than being duplicated.
     */
    override fun execute(uid: Int, key: Int): Boolean {
        val running = isJobActive(key)
        Logger2.info("$tag, execute, $uid, $key, $running")
        if (running) {
            return true
        }
        putJob(key, RetrofitManager.request(UserApiService::class.java, {
            listVoiceCards(uid)
        }, success = {
            it.data?.also { d ->
                // 删除旧数据
                repository.remove(uid)

                // 保存新数据到DB
                d.cards.map { it.toUserCardEntity() }
                    // 去重
                    .distinctBy { it.cardId }.apply {
                        // distinctBy keeps the first entity per cardId; old rows were removed just
                        // before, so only this response remains.
                        repository.cards(uid, this)
                    }
            }
            cancelAndRemove(key)
        }, fail = { r ->
            onError(uid, r.errorCode, r.errorMsg)
            cancelAndRemove(key)
        }, errorHandler = { t ->
            onError(uid, -1, null)
            cancelAndRemove(key)
        }, scope = CoroutineScope(Dispatchers.IO)))
        return true
    }

    override fun observer(uid: Int, args: Bundle): Observable<UserCardEntity> {
        if (uid <= 0) {
            return Observable.error(Throwable("observer uid must not <= 0.$uid"))
        }
        // defer calls refresh only on subscription and emits nothing, so items come from the
        // repository alone.
        return repository.observer().run {
            filter { it.uid == uid }
        }.mergeWith(Observable.defer { refresh(uid); Observable.empty<UserCardEntity>() }).doOnError {
            cancelAndRemove(uid)
        }.doOnUnsubscribe { cancelAndRemove(uid) }
    }

    private fun onError(uid: Int, errorCode: Int, errorMsg: String?) {
        Logger2.error("$tag, fail or error: $errorCode, $errorMsg")
        // Null or empty messages, as errorHandler passes, fall back to a fixed text.
        repository.error(uid, 66048, if (errorMsg.isNullOrEmpty()) "网络不稳定，请重试" else errorMsg)
    }
}
