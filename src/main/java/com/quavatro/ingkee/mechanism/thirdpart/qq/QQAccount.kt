/*
 * Exposes the QQ app key, which is read from AppConfig once on first access and has a fixed
 * fallback.
 */
package com.quavatro.ingkee.mechanism.thirdpart.qq

import config.AppConfig

object QQAccount {

    /**
     * 获取QQ APP Key
     */
    @JvmStatic
    fun getQQAppKey(): String {
        return mQQAppKey
    }

    private val mQQAppKey by lazy {
        AppConfig.getString("xl.QQ.APP_KEY", "Key#")
    }

}
