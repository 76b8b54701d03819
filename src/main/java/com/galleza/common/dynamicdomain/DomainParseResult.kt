/*
 * Outcome of SLB response parsing: a domain map, or a failure with an optional dm_error code.
 */
package com.galleza.common.dynamicdomain

/**
 * 基础数据解析结果
 */
sealed class DomainParseResult {
    class ParseSuccess(val domains: Map<String, String>) : DomainParseResult()
    class ParseFail(val throwable: Throwable, val errorCode: Int? = null) : DomainParseResult()
}
