/*
 * Unwraps a default-profile response into its data payload, yielding null whenever the response
 * carries no data.
 */
package com.teltario.fjsh.user.verify

import com.teltario.fjsh.http.ApiUserDefaultProfileBean
import com.cynorex.network.BaseModel

object DefaultProfileExtractor : (BaseModel<ApiUserDefaultProfileBean>) -> ApiUserDefaultProfileBean? {
    override fun invoke(it: BaseModel<ApiUserDefaultProfileBean>): ApiUserDefaultProfileBean? {
        return it.data
    }
}
