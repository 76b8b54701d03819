/*
 * Pairs an int type with data, and both take part in equality and hashing, so wrappers can serve
 * as map keys.
 */
package com.teltario.fjsh

class TypedWrapper<T>(
    val type: Int,
    val data: T
) {
    override fun equals(other: Any?): Boolean {
        if (other !is TypedWrapper<*>) {
            return false
        }
        return type == other.type && data == other.data
    }

    override fun hashCode(): Int {
        var result = type
        // Type 2 with null data hashes to 62.
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Wrapper(type=$type, data=$data)"
    }

}
