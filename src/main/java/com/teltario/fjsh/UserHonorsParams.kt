/*
 * Request body holding a list of user ids. Gson writes the audit flag under "card_include_audit"
 * and the ids under their own name.
 */
package com.teltario.fjsh

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

class UserHonorsParams(
    /**
     * User id list
     */
    val uids: List<Int>,
    /**
     * Include unaudited card
     */
    @SerializedName("card_include_audit")
    val cardIncludeAudit: Int
) : ProguardKeep
