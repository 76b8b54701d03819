/*
 * Keeps a stored record of how the logged-in user relates to another user, and whether they have
 * greeted them, in step with the server. execute skips work while a job for the key is active;
 * otherwise it fetches both values in the background, stores the combined entity and removes the
 * job. observer streams stored records for one pair, calls refresh on subscription, and cancels
 * that pair's job when the stream errors or is unsubscribed.
 */
package com.teltario.fjsh.repository.user.strategy

import android.os.Bundle
import com.teltario.fjsh.repository.entity.UserRelationEntity
import com.teltario.fjsh.repository.user.UserRelationRepository
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.mechanism.user.UserManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import logging.Logger2
import rx.Observable

class UserRelationStrategy(
    private val repository: UserRelationRepository
) : ObjectboxStrategy<UserRelationEntity>() {

    /**
     * Returns true both when it starts a job and when one is already active for the key.
     */
    override fun execute(uid: Int, key: Int): Boolean {
        val isActive = isJobActive(key)
        Logger2.info("$tag, execute, $uid, $key, $isActive")
        if (isActive) {
            return true
        }
        // Runs on the IO dispatcher; the job is registered under key right after launch, so
        // cancelAndRemove can stop it.
        val jobNew = CoroutineScope(Dispatchers.IO).launch {
            // Both requests are started before either result is awaited.
            val relationDeferred = RetrofitManager.requestAsync(
                UserApiService::class.java,
                { fetchRelation(uid) },
                { it },
                failBack = { null }
            )
            val greetDeferred = RetrofitManager.requestAsync(
                UserApiService::class.java,
                { hasGreet(uid) },
                { it.data },
                failBack = { null }
            )
            val relationResult = relationDeferred.await()
            val greetResult = greetDeferred.await()

            // A failed request yields null through failBack, and then nothing is stored.
            if (relationResult != null && greetResult != null) {
                UserRelationEntity().apply {
                    this.uid = repository.me
                    targetId = uid
                    val relation = relationResult.relation
                    // An empty or null relation is stored as the text "null", so the field never
                    // holds an empty value.
                    this.relation =
                        if (relation.isNullOrEmpty()) "null" else relation
                    greet = greetResult.has_greet
                    unique = providerUnique()
                }.run {
                    // Comparing with the stored entity avoids rewriting an identical record.
                    if (repository.get(uid = this.uid, uniqueId = unique) == this) {
                        return@launch
                    }
                    repository.add(this, 8)
                }

            }
            cancelAndRemove(key)
        }

        putJob(key, jobNew)
        return true
    }

    override fun observer(
        uid: Int,
        args: Bundle
    ): Observable<UserRelationEntity> {
        // Only the logged-in user's own uid is accepted; any other uid, including 0, gets an error
        // stream.
        if (uid > 0 && uid == UserManager.ins().uid) {
            val uidReal = args.getInt("other", 0)
            if (uidReal <= 0) {
                return Observable.error(Throwable("observer other must not <= 0.$uidReal"))
            }
            return repository.observer()
                .filter { uid == it.uid && uidReal == it.targetId }
                .mergeWith(Observable.defer { refresh(uidReal); Observable.empty<UserRelationEntity>() })
                .doOnError { cancelAndRemove(uidReal) }
                .doOnUnsubscribe {
                    cancelAndRemove(uidReal)
                }
        }
        return Observable.error(Throwable("observer uid error." + UserManager.ins().uid + " <=> " + uid))
    }
}
