/*
 * Sends the opposite of the current like state: true calls unlikePost, false calls likePost, each
 * with the post's id and uid.
 */
package com.teltario.fjsh

import com.teltario.fjsh.bean.TimelinePostBean
import com.teltario.fjsh.http.ApiPostBean
import com.teltario.fjsh.http.PostApi
import com.cynorex.network.BaseModel

suspend fun PostApi.toggleLike(isLike: Boolean, post: TimelinePostBean): BaseModel<*> {
    return if (isLike) unlikePost(ApiPostBean(post.postId, post.uid)) else likePost(
        ApiPostBean(
            post.postId, post.uid
        )
    )
}
