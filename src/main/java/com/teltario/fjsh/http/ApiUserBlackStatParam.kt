/*
 * Request body that pairs a list of ids with uid, which defaults to LoginManager's current uid.
 */
package com.teltario.fjsh.http

import com.quavatro.ingkee.base.utils.ProguardKeep
import com.quavatro.ingkee.mechanism.user.LoginManager

class ApiUserBlackStatParam(val ids:List<Int>,val uid:Int = LoginManager.getUid()) : ProguardKeep
