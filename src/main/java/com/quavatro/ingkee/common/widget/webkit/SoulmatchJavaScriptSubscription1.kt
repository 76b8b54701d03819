/*
 * Predicate that passes a message only when it is neither null nor blank.
 */
package com.quavatro.ingkee.common.widget.webkit

object SoulmatchJavaScriptSubscription1: (String?) -> Boolean {
    override fun invoke(msg: String?): Boolean {
        return !msg.isNullOrBlank()
    }
}
