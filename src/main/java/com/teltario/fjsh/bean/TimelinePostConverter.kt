/*
 * Converts a stored UserTimelineEntity into a TimelinePostBean, copying scalar fields under their
 * new names and rebuilding the content. A missing content, or missing parts of it, give empty
 * images, a blank video cover and url, type 0 and empty text, so the bean's content is never null.
 */
package com.teltario.fjsh.bean

import com.teltario.fjsh.repository.entity.UserTimelineEntity

fun UserTimelineEntity.toTimelinePost(): TimelinePostBean {
    return TimelinePostBean(
        postId = this.postId,
        content = TimelineContent(
            images = this.content?.images?.map { TimelineImageContent(it.url) } ?: emptyList(),
            video = TimelineVideoContent(
                cover = this.content?.video?.cover ?: "",
                url = this.content?.video?.url ?: ""
            ),
            type = this.content?.type ?: 0,
            text = this.content?.text ?: ""
        ),
        uid = this.uid,
        createTime = this.createTime,
        commentCount = this.commentNum,
        likeCount = this.likeNum,
        likeStatus = this.likeStatus,
        isDelete = this.isDel,
        visitCount = this.visitCount,
        city = this.city,
        location = this.location,
        reviewStatus = this.reviewStatus
    )
}
