/*
 * Request body with a target uid and call type, both mutable.
 */
package com.teltario.fjsh.link.model

import com.quavatro.ingkee.base.utils.ProguardKeep

class ApiCallingKFCall(
    var target_uid: Int,
    var call_type: Int
) : ProguardKeep
