/*
 * Contract for loading data with a success callback and for clearing it.
 */
package com.teltario.fjsh

interface TimelineCallback {
    fun loadData(onSuccess: () -> Unit)
    fun clearData()
}
