package event

/** Bus event ("message_reply_key"): the user replied in the chat with [chatId]. */
class MessageReplyEvent(val chatId: Int)
