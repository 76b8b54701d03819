/*
 * Each call returns a new, empty, unbounded LinkedBlockingDeque for JSONObject values.
 */
package com.galleza.common.xolmedia.utils

import java.util.concurrent.LinkedBlockingDeque
import org.json.JSONObject

internal object JSONObjectPoolPoolInit : () -> LinkedBlockingDeque<JSONObject> {

    override fun invoke(): LinkedBlockingDeque<JSONObject> = LinkedBlockingDeque()
}
