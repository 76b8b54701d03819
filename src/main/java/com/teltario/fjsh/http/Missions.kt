/*
 * Groups TaskItem entries under the JSON key list; the list may be null.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

class Missions(@SerializedName("list") val list: List<TaskItem>?) : ProguardKeep
