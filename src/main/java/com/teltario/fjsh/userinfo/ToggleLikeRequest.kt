/*
 * Sends unlike when isLike is true and like otherwise, each built from the post's postId and uid.
 */
package com.teltario.fjsh.userinfo

import com.teltario.fjsh.bean.TimelinePostBean
import com.teltario.fjsh.http.ApiPostBean
import com.teltario.fjsh.http.PostApi
import com.cynorex.network.BaseModel

internal suspend fun PostApi.toggleLikeRequest(isLike: Boolean, post: TimelinePostBean): BaseModel<*> = if (isLike) unlikePost(ApiPostBean(post.postId, post.uid)) else likePost(ApiPostBean(post.postId, post.uid))
