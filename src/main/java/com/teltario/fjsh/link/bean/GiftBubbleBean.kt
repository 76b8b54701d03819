/*
 * Carries one gift bubble's data: sender, receiver, gift count, resource and combo details. Both
 * constructors fill the fixed fields. nick, portrait and isMale are set afterwards.
 */
package com.teltario.fjsh.link.bean

import com.teltario.fjsh.bean.GiftType
import com.teltario.fjsh.bean.IMGiftContent
import com.quavatro.ingkee.base.utils.ProguardKeep

class GiftBubbleBean : ProguardKeep {

    val receiveUid: Int
    var nick: String? = null
    var portrait: String? = null
    var isMale = false
    val sendUid: Int
    val giftNum: Int
    val resId: Int
    val giftSeq : Int
    val comboCode : String
    val isCombo : Boolean

    /**
     * Copies count, resource, sequence and combo code from the gift; isCombo is true only when the
     * gift type equals GiftType.COMBO.value.
     */
    constructor(receiveUid: Int, sendUid: Int, gift: IMGiftContent) {
        this.receiveUid = receiveUid
        this.sendUid = sendUid
        giftNum = gift.giftNum
        resId = gift.resId
        giftSeq = gift.seq
        comboCode = gift.comboCode
        isCombo = gift.type == GiftType.COMBO.value
    }

    /**
     * Builds a non-combo bubble with sequence 0 and an empty combo code.
     */
    constructor(receiveUid: Int, sendUid: Int, giftNum: Int, resId: Int) {
        this.receiveUid = receiveUid
        this.sendUid = sendUid
        this.giftNum = giftNum
        this.resId = resId
        giftSeq = 0
        comboCode = ""
        isCombo = false
    }

    /**
     * Falls back to sendUid as text, so uid 1024 with a null or empty nick gives "1024".
     */
    fun nickNotEmpty(): String? {
        val nick = nick
        return if (nick.isNullOrEmpty()) sendUid.toString() else nick
    }
}
