/*
 * Lists the two audio sources a KTV player can be set to play.
 */
package com.galleza.common.xolmedia.xolktv.player

enum class KtvPlayType {
    Accompaniment,//伴奏
    Song,//原唱
}
