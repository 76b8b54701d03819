package com.teltario.fjsh.bean

/**
 * 消息本地显示状态:
 * NORMAL: 成功发送的正常消息
 * LOCAL_NORMAL: 本地生成假消息, 强制显示在列表靠后的位置
 * LOCAL_FAIL: 本地生成假消息, 显示感叹号
 * LOCAL_SENDING: 本地生成假消息, 表示正在发送中
 */
enum class MessageStatus {
    /**
     * Only NORMAL is a message the server accepted; the LOCAL_ states exist only on this device.
     */
    NORMAL, LOCAL_FAIL, LOCAL_SENDING, LOCAL_NORMAL
}
