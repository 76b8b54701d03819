package com.teltario.fjsh.confessionwall

// Replaces the character right after the "[giftAmount]" placeholder with the unit for the gift type.
fun ConfessionMsg.formatGiftContent(): String {
	val diamondInt = if(this.giftType == 1) 0x4e2a else 0x5c01
	val content = StringBuilder(this.content)
	val idx = content.indexOf("[giftAmount]", 0, false)
	// 12 is the length of "[giftAmount]", so this overwrites the character right after it.
	if (idx >= 0 && idx + 12 < content.length) content.setCharAt(idx + 12, diamondInt.toChar())
	return content.toString()
}
