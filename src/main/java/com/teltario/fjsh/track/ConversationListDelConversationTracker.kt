/*
 * Declares the conversation-list delete action, which records the entry point, whether every
 * conversation was removed, and the target user id, which may be null.
 */
package com.teltario.fjsh.track

import tech.fenmeria.tracker.model.LogType

import tm.TrackEvent

@TrackEvent(
    isRealTime = false,
    md_eid = "conversation_list_del_conversation",
    md_etype = LogType.Action
)
class ConversationListDelConversationTracker(
    val from :Int, // 进入方
    val is_delete_all: Boolean,
    val target_uid: Int?
):IDiscoverTracker
