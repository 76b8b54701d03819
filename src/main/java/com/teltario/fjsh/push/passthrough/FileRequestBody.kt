package com.teltario.fjsh.push.passthrough

/**
 * Drops a push that already arrived: the same task can come through more than one vendor channel
 * and the pass-through channel. Remembers the last 100 task id and type pairs.
 */
object FileRequestBody {
    private val seen = object : LinkedHashMap<String, Boolean>(16, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Boolean>?): Boolean = size > 100
    }

    /** A push without a task id is never a duplicate. */
    @Synchronized
    fun isDuplicate(taskId: String?, type: String): Boolean {
        if (taskId.isNullOrEmpty()) return false
        return seen.put("$taskId:$type", true) != null
    }
}
