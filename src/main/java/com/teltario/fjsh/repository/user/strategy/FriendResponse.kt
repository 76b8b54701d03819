/*
 * One page of FriendItem entries with total and start counts; users may be null.
 */
package com.teltario.fjsh.repository.user.strategy

import tech.fenmeria.network.model.BaseModel

class FriendResponse(val total: Int = 0,
                     val start: Int = 0,
                     val users: List<FriendItem>? = null) : BaseModel()
