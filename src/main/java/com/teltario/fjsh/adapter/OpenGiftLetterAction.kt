/*
 * Invoking it sets the gift message's is_open flag to true.
 */
package com.teltario.fjsh.adapter

import com.teltario.fjsh.bean.IMCustomerGiftMessageContent

private class OpenGiftLetterAction(val letter: IMCustomerGiftMessageContent) : () -> Unit {
    override fun invoke() {
        letter.is_open = true
    }
}
