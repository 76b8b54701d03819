/*
 * Posts the count from a fans response to HomeActivity.newFansLiveData, and posts 0 when data or
 * count is null.
 */
package com.teltario.fjsh

import com.teltario.fjsh.http.NewFansNumModel
import com.cynorex.network.BaseModel

private object NewFansCountConsumer : (BaseModel<NewFansNumModel>) -> Unit {
    override fun invoke(it: BaseModel<NewFansNumModel>) {
        HomeActivity.newFansLiveData.postValue(
            it.data?.count ?: 0
        )
    }
}
