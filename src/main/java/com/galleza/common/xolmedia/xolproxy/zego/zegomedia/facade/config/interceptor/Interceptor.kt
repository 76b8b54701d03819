/*
 * Contract for a config-rewriting stage with reset hooks at link start and end.
 */
package com.galleza.common.xolmedia.xolproxy.zego.zegomedia.facade.config.interceptor

import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.facade.config.ZegoModifiedConfig

/**
 * @Description: Zego配置Interceptor
 */
interface Interceptor {
    fun linkStart()
    fun linkEnd()
    fun intercept(input: ZegoModifiedConfig): ZegoModifiedConfig
}
