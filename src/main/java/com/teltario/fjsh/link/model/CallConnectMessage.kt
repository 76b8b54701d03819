/*
 * A LinkMessage built with the fixed string call.linked.
 */
package com.teltario.fjsh.link.model

class CallConnectMessage : LinkMessage("call.linked")
