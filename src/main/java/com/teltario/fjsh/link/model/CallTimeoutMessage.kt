/*
 * Payload-free link message built with the fixed string "call.timeout".
 */
package com.teltario.fjsh.link.model

class CallTimeoutMessage: LinkMessage("call.timeout")
