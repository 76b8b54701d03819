/*
 * Base for strategies that emit ObjectboxEntity items for a uid and keep one coroutine Job per
 * integer key. Subclasses supply observer and execute. UserAlbumStrategy's execute checks
 * isJobActive to skip duplicate starts, registers new work with putJob, and calls cancelAndRemove
 * when the work ends. The read-write lock and the @Synchronized methods both guard the shared jobs
 * array.
 */
package com.teltario.fjsh.repository.user.strategy

import android.os.Bundle
import android.util.SparseArray

import base.BaseStrategy

import com.teltario.fjsh.objectbox.impl.ObjectboxEntity

import java.util.concurrent.locks.ReentrantReadWriteLock

import kotlin.concurrent.read
import kotlin.concurrent.withLock

import kotlinx.coroutines.Job

import logging.Logger2

import rx.Observable

abstract class ObjectboxStrategy<T : ObjectboxEntity> : BaseStrategy() {
    val tag: String = this::class.java.simpleName
    /**
     * Keyed by integer; nothing in these methods reads or writes it.
     */
    val bundles by lazy { SparseArray<Bundle>() }
    val jobs by lazy { SparseArray<Job>() }
    private val lock = ReentrantReadWriteLock()

    abstract fun observer(uid: Int, args: Bundle = Bundle.EMPTY): Observable<T>

    abstract fun execute(uid: Int, key: Int = uid): Boolean

    @Synchronized
    open fun cancelAndRemove(uid: Int) {
        // A job that exists but has already finished is still removed; only the cancel call is
        // skipped.
        val job = lock.read { jobs[uid] }

        if (job != null) {
            if (job.isActive) {
                job.cancel()
            }

            lock.writeLock().withLock {
                jobs.remove(uid)
                Logger2.info("$tag, cancelAndRemove:$uid, ${jobs.size()}")
            }
        }
    }

    @Synchronized
    open fun isJobActive(key: Int): Boolean {
        lock.read {
            // An unknown key counts as inactive, so execute starts a new load for it.
            val job = jobs[key] ?: return false
            return job.isActive
        }
    }

    /**
     * Starts (or keeps) the load for uid under its own key.
     */
    fun refresh(uid: Int): Boolean = execute(uid)

    @Synchronized
    fun putJob(uid: Int, job: Job) {
        lock.writeLock().withLock {
            jobs.put(uid, job)
            Logger2.info("$tag, watch:$uid, ${jobs.size()}")
        }
    }
}
