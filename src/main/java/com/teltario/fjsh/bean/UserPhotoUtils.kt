/*
 * Compares two photo lists key by key at matching positions. Two empty lists are equal, and any
 * size difference gives false. The object wrapper accepts a read-only list by copying it.
 */
package com.teltario.fjsh.bean

import com.teltario.fjsh.repository.entity.UserPhotoEntity

fun isSamePhotoKeys(other: List<UserPhotoEntity>, these: MutableList<UserPhotoEntity>): Boolean {
    return if (other.isEmpty() && these.isEmpty()) {
        true
    } else if (other.size != these.size) {
        false
    } else {
        other.forEachIndexed { index, src ->
            if (these[index].key != src.key) return false
        }
        true
    }
}

/**
 * The name callers reach isSamePhotoKeys by.
 */
object UserPhotoUtils {
    fun isSamePhotoKeys(other: List<UserPhotoEntity>, these: List<UserPhotoEntity>): Boolean =
        com.teltario.fjsh.bean.isSamePhotoKeys(other, these.toMutableList())
}
