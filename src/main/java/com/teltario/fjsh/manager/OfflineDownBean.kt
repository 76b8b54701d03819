/*
 * Pairs a uid with a time, and equality and hash use only the uid, so beans differing only in time
 * count as duplicates.
 */
package com.teltario.fjsh.manager

class OfflineDownBean(val uid: Int, val time: Long) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OfflineDownBean) return false
        return uid == other.uid
    }

    override fun hashCode(): Int {
        return uid
    }

    override fun toString(): String {
        return "$uid-$time"
    }

}
