package com.teltario.fjsh.http

/**
 * value holds the string sent over the wire, which differs from the enum name.
 */
enum class BlackStat(val value: String) {
    NORMAL("normal"), //正常
    BLACKLIST("blacklist"), //拉黑
    DEFRIEND("defriend"), //解除好友
    MUTUAL("mutual") //双方好友
}
