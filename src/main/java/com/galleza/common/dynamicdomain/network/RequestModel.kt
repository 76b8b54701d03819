/*
 * Generic wrapper that serialises a list of items under a single data field.
 */
package com.galleza.common.dynamicdomain.network

import androidx.annotation.Keep

@Keep
data class RequestModel<T>(val data: List<T>)
