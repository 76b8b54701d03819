/*
 * Holds a list of UnregisterEvaItem tags and a nullable other_tag string.
 */
package com.teltario.fjsh.http

import com.quavatro.ingkee.base.utils.ProguardKeep

class ReportUnregisterParams(
    val tag: List<UnregisterEvaItem>,
    val other_tag: String?
) : ProguardKeep
