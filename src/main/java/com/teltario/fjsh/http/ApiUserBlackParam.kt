/*
 * Request body with a list of integer ids under the key id; as a plain class, it has no data-class
 * equality.
 */
package com.teltario.fjsh.http

import com.quavatro.ingkee.base.utils.ProguardKeep

class ApiUserBlackParam(val id:List<Int>) : ProguardKeep
