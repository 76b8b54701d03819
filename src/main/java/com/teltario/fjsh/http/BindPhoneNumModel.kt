/*
 * Carries a bind flag and a phone string, extending BaseModel.
 */
package com.teltario.fjsh.http

import tech.fenmeria.network.model.BaseModel

class BindPhoneNumModel(
    val bind: Boolean,
    val phone: String
) : BaseModel() {
}
