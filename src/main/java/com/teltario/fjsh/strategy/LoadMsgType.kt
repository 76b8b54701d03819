package com.teltario.fjsh.strategy

/**
 * Why a message list load was started.
 */
enum class LoadMsgType {
    FIRST,      // 首次进入
    SEND,       // 发送
    HISTORY,    // 历史加载
    UPDATE,     // 最新数据
}
