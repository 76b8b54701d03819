/*
 * Pairs a user with a relation string whose default is the text "null", not a null value.
 */
package com.teltario.fjsh.http

import com.teltario.fjsh.bean.SimpleUserInfo
import com.quavatro.ingkee.base.utils.ProguardKeep

class RelationBean(val relation: String="null",val user: SimpleUserInfo) : ProguardKeep
