/*
 * Supplies the identifiers and environment values that go with tracking data. Most default getters
 * read one field from the atomModel of the AtomManager2 singleton on every call, so they return
 * the model's value at the time of the call. A few getters pass that value through
 * ParamCodec.encode first. Implementers must provide the user id, oaid, channel, HTTP client and
 * value encryption, and may override the reserved and extras hooks.
 */
package com.github.jalravia

import app.atom.AtomManager2
import util.ParamCodec
import logging.Logger2
import okhttp3.OkHttpClient

interface TrackerInfo {
    fun getAid(): String {
        return AtomManager2.getInstance().atomModel.aid
    }

    fun getAfid(): String {
        // Catching Throwable rather than only Exception also catches Error subclasses such as
        // linkage errors. Any failure is logged and becomes an empty string instead of propagating
        // to the caller.
        return try {
            AtomManager2.getInstance().atomModel.afid
        } catch (e: Throwable) {
            Logger2.warn("IKTracker","can't get afid, please upgrade your atom lib version to at least 1.2.12 by looking up changelog doc.")
            ""
        }
    }

    fun getCc(): String {
        return AtomManager2.getInstance().atomModel.cc
    }

    fun getIcc(): String {
        return AtomManager2.getInstance().atomModel.icc
    }

    fun getLc(): String {
        return AtomManager2.getInstance().atomModel.lc
    }

    fun getUid(): String

    fun getOaid(): String

    fun getImei(): String {
        // Unlike the plain getters, IMEI and IMSI are returned through ParamCodec.encode and not
        // as the raw model values.
        return ParamCodec.encode(AtomManager2.getInstance().atomModel.imei)
    }

    fun getImsi(): String {
        return ParamCodec.encode(AtomManager2.getInstance().atomModel.imsi)
    }

    fun getCv(): String {
        return AtomManager2.getInstance().atomModel.cv
    }

    fun getMtid(): String {
        return AtomManager2.getInstance()
            .atomModel
            .mtid
    }

    fun getMtxid(): String {
        return AtomManager2.getInstance()
            .atomModel
            .mtxid
    }

    fun getNdid(): String {
        return AtomManager2.getInstance()
            .atomModel
            .ndid
    }

    /**
     * Reads the model's oaid. The abstract getOaid is a separate value that the implementer
     * supplies.
     */
    fun getAtomOaid(): String {
        return AtomManager2.getInstance().atomModel.oaid
    }

    fun getSmid(): String {
        return AtomManager2.getInstance().atomModel.smid
    }

    /**
     * SDK 版本号
     */
    fun getEvid(): String {
        return AtomManager2.getInstance().atomModel.devi
    }

    /**
     * 渠道号
     */
    fun getChannel(): String

    /**
     * 当前网络类型
     */
    fun getConn(): String {
        return AtomManager2.getInstance().atomModel.conn
    }

    fun getSourceInfo(): String {
        return AtomManager2.getInstance().atomModel.sourceInfo
    }

    /**
     * 一次性启动数
     */
    fun getLogid(): String {
        return AtomManager2.getInstance().atomModel.logid
    }

    /**
     * OkHttpClient
     */
    fun getOkHttpClient(): OkHttpClient

    /**
     * 自定义 field 使用的加密方法
     */
    fun encryptValue(value: Any): String

    fun getReserved(): String {
        return ""
    }

    /**
     * Returns null unless overridden, so callers must treat a null map as having no extras.
     */
    fun getExtras(): Map<String, String>? {
        return null
    }
}
