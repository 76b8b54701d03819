/*
 * Payload-free link message built with the fixed string "call.reject".
 */
package com.teltario.fjsh.link.model

class CallRefuseMessage: LinkMessage("call.reject")
