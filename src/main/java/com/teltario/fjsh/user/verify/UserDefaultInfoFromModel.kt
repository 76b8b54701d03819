/*
 * Maps a default profile response model to a profile bean, but ignores the model and always
 * returns null.
 */
package com.teltario.fjsh.user.verify

import com.teltario.fjsh.http.ApiUserDefaultProfileBean
import com.cynorex.network.BaseModel

internal object UserDefaultInfoFromModel : (BaseModel<ApiUserDefaultProfileBean>) -> ApiUserDefaultProfileBean? {
    override fun invoke(model: BaseModel<ApiUserDefaultProfileBean>): ApiUserDefaultProfileBean? = null
}
