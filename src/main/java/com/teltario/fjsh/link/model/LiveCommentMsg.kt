/*
 * Typed form of roomchat.newmsg messages, carrying one CommentItem read from the msg key, or null.
 */
package com.teltario.fjsh.link.model

import com.teltario.fjsh.live.CommentItem
import com.google.gson.annotations.SerializedName

class LiveCommentMsg(
    @SerializedName("msg")
    val msg: CommentItem? = null
) : LinkMessage("roomchat.newmsg")
