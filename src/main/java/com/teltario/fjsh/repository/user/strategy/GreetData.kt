/*
 * Carries a single integer flag, has_greet, that defaults to zero.
 */
package com.teltario.fjsh.repository.user.strategy

import com.quavatro.ingkee.base.utils.ProguardKeep

class GreetData(val has_greet: Int = 0) : ProguardKeep
