/*
 * Request body for the log report call, holding only the url.
 */
package com.teltario.fjsh.push

import com.quavatro.ingkee.base.utils.ProguardKeep

class LogReportParams(val url: String) : ProguardKeep
