package events

import com.teltario.fjsh.push.passthrough.PushModel

/**
 * Posted on the "message_push" bus when a chat message push arrives, carrying the push.
 */
class MessagePushEvent(val model: PushModel)
