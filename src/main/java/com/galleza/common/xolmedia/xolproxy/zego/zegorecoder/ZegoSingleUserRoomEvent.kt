/*
 * Defines the room states of a single-user Zego room, with an error case that carries a code and a
 * message.
 */
package com.galleza.common.xolmedia.xolproxy.zego.zegorecoder

sealed class ZegoSingleUserRoomEvent {
    object Connecting : ZegoSingleUserRoomEvent()
    object Login : ZegoSingleUserRoomEvent()
    object Logout : ZegoSingleUserRoomEvent()
    data class Error(val errorCode: Int, val errorMsg: String) : ZegoSingleUserRoomEvent()
}
