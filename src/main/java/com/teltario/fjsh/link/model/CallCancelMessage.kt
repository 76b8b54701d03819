/*
 * A LinkMessage built with the fixed string call.cancel.
 */
package com.teltario.fjsh.link.model

class CallCancelMessage : LinkMessage("call.cancel")
