package event

import com.cynorex.message.entity.ConversationEntity

/** Bus event ("meet_online_key"): the peer of [conversation] came online or went offline. */
class MeetOnlineEvent(private val online: Boolean, private val conversation: ConversationEntity) {
    fun isOnline(): Boolean = online

    fun conversation(): ConversationEntity = conversation
}
