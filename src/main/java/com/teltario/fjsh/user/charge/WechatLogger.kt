/*
 * Routes WeChat SDK logs into Logger2 under the WechatLog tag. Errors go through e, info and
 * warnings through logInfo with an i:/w: prefix, and debug and verbose calls are dropped.
 */
package com.teltario.fjsh.user.charge

import com.tencent.mm.opensdk.utils.ILog
import logging.Logger2

object WechatLogger : ILog {
    override fun d(tag: String, msg: String) {}
    override fun e(tag: String, msg: String) {
        Logger2.e("WechatLog", "e: $tag, $msg")
    }

    override fun i(tag: String, msg: String) {
        Logger2.logInfo("WechatLog", "i: $tag, $msg")
    }

    override fun v(tag: String, msg: String) {}
    override fun w(tag: String, msg: String) {
        Logger2.logInfo("WechatLog", "w: $tag, $msg")
    }
}
