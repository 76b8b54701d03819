/*
 * A Gson-serialised parameter that carries only the history_id of one record to delete.
 */
package com.teltario.fjsh.callhistory.module

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

class DelCallHistoryParam(
    @SerializedName("history_id")
    val historyId: Long,
) : ProguardKeep
