package com.galleza.common.dynamicdomain

/**
 * Listener for business domain updates after parsing.
 */
interface DomainUpdateListener {

    /**
     * Every method has an empty default, so implementers override only what they need.
     */
    fun onStart() {}

    fun onStop() {}

    /**
     * Called only after a successful socket parse, and after onDomainsUpdated.
     */
    fun onSocketMessage(msg: String) {}

    /**
     * Called when requesting domains fails.
     *
     * @param url The request URL that failed
     * @param error The throwable causing the failure, if any
     */
    fun onRequestError(url: String, costMs: Long, error: Throwable?) {}

    /**
     * Called when requesting domains completes.
     *
     * @param url The request URL
     */
    fun onRequestFinished(url: String, code: Int, costMs: Long, message: String) {}

    fun onReset() {}

    /**
     * Called when dynamic domain response and socket message parsed successfully.
     *
     * @param newDomains All business domains
     */
    fun onDomainsUpdated(newDomains: Map<String, String>) {}

    fun onCheck() {}

}
