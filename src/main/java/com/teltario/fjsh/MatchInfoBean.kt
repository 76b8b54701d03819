/*
 * Wraps a list of matched pairs; users defaults to null, so callers must null-check it.
 */
package com.teltario.fjsh

import com.quavatro.ingkee.base.utils.ProguardKeep

class MatchInfoBean(
    var users: List<MatchItemBean>? = null
) : ProguardKeep
