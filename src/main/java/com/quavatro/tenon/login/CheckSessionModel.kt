/*
 * Holds an is_expire flag, mapped by Gson onto the non-null isExpire Boolean.
 */
package com.quavatro.tenon.login

import com.google.gson.annotations.SerializedName
import tech.fenmeria.network.model.BaseModel

class CheckSessionModel(@SerializedName("is_expire") val isExpire: Boolean) : BaseModel()
