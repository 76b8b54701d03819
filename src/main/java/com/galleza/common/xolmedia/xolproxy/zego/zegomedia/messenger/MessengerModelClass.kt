/*
 * Pairs a tp string with a parser that turns raw text into a value or null.
 */
package com.galleza.common.xolmedia.xolproxy.zego.zegomedia.messenger

interface MessengerModelClass {
    val tp: String
    val parser: (String) -> Any?
}
