package com.teltario.fjsh.link.model

import org.json.JSONObject

/**
 * Receives link messages for a live room.
 */
interface LinkMessageListener {

    val live: String

    /**
     * live is the message's room id; VideoLinkOne2OneModel compares it with its own live.
     */
    fun onMessageArrival(live: String, event: String, type: String, message: JSONObject)
}
