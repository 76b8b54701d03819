package service

import app.share.ShareHandler

/** The ShareHandler service once ServiceLocator made it (null before). */
object ServiceHolder {
    val service: ShareHandler?
        get() = ServiceLocator.peek(ShareHandler::class.java)
}
