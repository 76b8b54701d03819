/*
 * Holds the relation string; its default is the literal text "null", not a null reference.
 */
package com.teltario.fjsh.repository.user.strategy

import tech.fenmeria.network.model.BaseModel

class RelationResponse(val relation: String? = "null"): BaseModel()
