/*
 * Sends a like for the activity's post with its postId and uid, returning PostApi's response as
 * is.
 */
package com.teltario.fjsh

import com.teltario.fjsh.http.ApiPostBean
import com.teltario.fjsh.http.PostApi
import com.cynorex.network.BaseModel

suspend fun likePostRequest(api: PostApi, post: ActTimelinePost): BaseModel<*> {
    return api.likePost(
        ApiPostBean(
            post.bean.postId,
            post.bean.uid
        )
    )
}
