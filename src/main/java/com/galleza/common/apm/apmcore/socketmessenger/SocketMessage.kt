package com.galleza.common.apm.apmcore.socketmessenger

/**
 * 表示要通过 SocketMessenger 传输的内容的类
 */
interface SocketMessage {

}
