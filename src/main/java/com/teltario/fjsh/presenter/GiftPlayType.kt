package com.teltario.fjsh.presenter

/**
 * How a gift is played: plain, as an SVGA animation, or as a red packet.
 */
enum class GiftPlayType {
    /** 普通礼物 */
    NORMAL,

    /** 利用SVGA实现动画播放 */
    SVGA_ASSET,

    /** 红包 */
    RED_PACKET
}
