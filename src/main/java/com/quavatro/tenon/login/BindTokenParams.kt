/*
 * Wraps a single non-null token string in a BaseModel subclass.
 */
package com.quavatro.tenon.login

import tech.fenmeria.network.model.BaseModel

class BindTokenParams(
    val token: String
) : BaseModel()
