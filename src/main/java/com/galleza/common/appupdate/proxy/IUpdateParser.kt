package com.galleza.common.appupdate.proxy

import com.galleza.common.appupdate.entity.UpdateEntity

/**
 * Turns the check response into an UpdateEntity, at once or (isAsyncParser) through a callback.
 */
interface IUpdateParser {
    fun isAsyncParser(): Boolean

    fun parseJson(json: String?): UpdateEntity?

    fun parseJson(json: String?, callback: IUpdateParseCallback?)
}

interface IUpdateParseCallback {
    fun onParseResult(updateEntity: UpdateEntity?)
}
