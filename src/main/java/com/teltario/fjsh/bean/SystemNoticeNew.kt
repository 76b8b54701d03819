/*
 * IMMessageContent subclass holding a SystemNotice that is hidden by default.
 */
package com.teltario.fjsh.bean

data class SystemNoticeNew(
	var system_notice: SystemNotice = SystemNotice()
) : IMMessageContent()
