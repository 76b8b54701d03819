/*
 * Holds one shared, replaceable return response, starting from the default built here.
 */
package com.teltario.fjsh.manager

import com.teltario.fjsh.http.UserReturnResponse
import com.teltario.fjsh.http.UserReturnReward

object UserReturnManager {

    var response = UserReturnResponse(false, UserReturnReward(5))

}
