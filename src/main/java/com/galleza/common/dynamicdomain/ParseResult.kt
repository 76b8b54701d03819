/*
 * Outcome of parsing a domain response or a socket message: COS URLs with domains, or a failure.
 */
package com.galleza.common.dynamicdomain

sealed class ParseResult {
    data class ParseSuccess(
        val cosUrls: List<String>,
        /**
         * Business domains from server response
         */
        val businessDomains: Map<String, String>
    ) : ParseResult()

    data class ParseFail(val throwable: Throwable) : ParseResult()
    /**
     * Returned when the socket message's key is not contained in socketTopic.
     */
    object ParseSkipped : ParseResult()
}
