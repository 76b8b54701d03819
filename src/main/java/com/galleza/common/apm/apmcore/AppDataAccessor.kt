/*
 * Callback the APM reads for version, user id, custom parameters and area.
 */
package com.galleza.common.apm.apmcore

interface AppDataAccessor {
    fun getAppVersion(): String? = null
    fun getUserId(): Long?  // 发布的时候需要请将此处返回准确的uid
    fun getCustomParams(): Map<String, String>? = null
    fun getArea(): String? = null
}
