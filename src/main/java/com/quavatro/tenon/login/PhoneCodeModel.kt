/*
 * Reads back a nullable request ID from the request_id JSON key.
 */
package com.quavatro.tenon.login

import com.google.gson.annotations.SerializedName
import tech.fenmeria.network.model.BaseModel

class PhoneCodeModel(@SerializedName("request_id") val requestId: String?): BaseModel()
