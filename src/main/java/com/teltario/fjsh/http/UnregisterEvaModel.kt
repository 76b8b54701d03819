/*
 * Holds a nullable list of UnregisterEvaItem entries from a response.
 */
package com.teltario.fjsh.http

import com.quavatro.ingkee.base.utils.ProguardKeep

class UnregisterEvaModel(
    val list: List<UnregisterEvaItem>?,
) : ProguardKeep
