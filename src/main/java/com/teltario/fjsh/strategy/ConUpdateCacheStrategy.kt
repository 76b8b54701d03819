/*
 * Buffers conversation writes in memory and saves them to the repository in batches. Reads fall
 * back to the repository and cache what they load. Non-immediate writes queue the entity with a
 * due time and start a background loop; at most one loop runs at a time, and about once a second
 * it saves and evicts the entries that are due. dbUpdateTimestamp doubles as the pending marker:
 * Long.MAX_VALUE means loaded, and anything else means waiting to be saved.
 */
package com.teltario.fjsh.strategy

import com.teltario.fjsh.base.AppStateComponent
import com.cynorex.message.entity.ConversationEntity
import com.cynorex.message.repo.ImRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.withLock
import logging.Logger2

class ConUpdateCacheStrategy {

    var repo: ImRepo? = null
    /**
     * Access order is on, so even a get reorders entries; that is why getConversation takes the
     * write lock.
     */
    private val cache = LinkedHashMap<String, ConversationEntity>(16, 0.75f, true)
    private val lastUpdateTime = AtomicLong(0)
    private val tickCount = AtomicInteger(0)
    private val logTag = this::class.java.simpleName
    private val rwLock = ReentrantReadWriteLock()
    private val readLock = rwLock.readLock()
    private val writeLock = rwLock.writeLock()

    fun getConversation(conversationKey: String): ConversationEntity? {
        writeLock.withLock {
            var cache = cache[conversationKey]
            if (cache == null) {
                Logger2.info(logTag, "get cKey:$conversationKey from db")
                cache = repo?.getConversation(conversationKey)
                if (cache != null) {
                    // The flush loop never saves or evicts loaded entries; only updateConversation
                    // replaces or removes them.
                    cache.dbUpdateTimestamp = Long.MAX_VALUE
                    this.cache[conversationKey] = cache
                    return cache
                }
            }
            return cache
        }
    }

    fun copyCache(): HashMap<String, ConversationEntity> {
        readLock.withLock {
            return HashMap<String, ConversationEntity>(this.cache)
        }
    }

    fun updateConversation(cEntity: ConversationEntity, immediate: Boolean) {
        Logger2.info(logTag, "set cKey:${cEntity.conversationKey} time=${cEntity.dbUpdateTimestamp}")
        val cKey = cEntity.conversationKey
        if (immediate) {
            writeLock.withLock {
                // Dropping the key stops the loop from saving a queued entity for it later.
                cEntity.dbUpdateTimestamp = System.currentTimeMillis()
                cache.remove(cKey)
                repo?.save(cEntity)
            }
        } else {
            writeLock.withLock {
                // An entity queued at t=10000 is due at 10500: passes before that skip it, and the
                // first pass at or after it saves it.
                cEntity.dbUpdateTimestamp = System.currentTimeMillis() + 500L
                cache[cKey] = cEntity
            }
            startTick()
        }
    }

    private fun startTick() {
        // Only the call that moves the counter from 0 to 1 launches the loop; other calls just log
        // while it runs.
        if (tickCount.compareAndSet(0, 1)) {
            AppStateComponent.lifecycleScope.launch(Dispatchers.IO) {
                var endTimes = tickCount.get()
                if (endTimes >= 3) {
                    tickCount.set(0)
                    return@launch
                }
                // Keeps passes 1000 ms apart: if the last pass began 300 ms ago, this waits 700
                // ms. While lastUpdateTime is still 0, the first pass runs at once.
                var delayTime = 1000L - (System.currentTimeMillis() - lastUpdateTime.get())
                if (delayTime > 0L) {
                    delay(delayTime)
                }
                while (true) {
                    lastUpdateTime.set(System.currentTimeMillis())
                    writeLock.withLock {
                        val snapshot = cache.values.filter { it.dbUpdateTimestamp != Long.MAX_VALUE }
                        Logger2.info(logTag, "flush2DB: cache size=${snapshot.size} endTimes=$endTimes")
                        if (snapshot.isNotEmpty() && repo != null) {
                            var currentTime = System.currentTimeMillis()
                            val uList = mutableListOf<ConversationEntity>()
                            // entries are in access order, so skip each one not yet due
                            for (entity in snapshot) {
                                if (entity.dbUpdateTimestamp > currentTime) {
                                    continue
                                }
                                uList.add(entity)
                            }
                            if (uList.isNotEmpty()) {
                                repo?.save(*uList.toTypedArray())
                                uList.forEach { cache.remove(it.conversationKey) }
                            }
                        } else {
                            // Idle passes are counted and busy passes never lower the count.
                            // Starting from 1, the loop stops after its second idle pass overall
                            // and resets the counter so the next startTick can launch a new loop.
                            tickCount.incrementAndGet()
                        }
                    }
                    endTimes = tickCount.get()
                    if (endTimes >= 3) {
                        tickCount.set(0)
                        break
                    }
                    delayTime = 1000L - (System.currentTimeMillis() - lastUpdateTime.get())
                    if (delayTime > 0L) {
                        delay(delayTime)
                    }
                }
            }
        } else {
            Logger2.warn(logTag, "is ticking")
        }
    }

    companion object {
    }
}
