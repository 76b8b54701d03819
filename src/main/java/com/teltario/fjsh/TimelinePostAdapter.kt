package com.teltario.fjsh

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.teltario.fjsh.bean.TimelineContent
import com.teltario.fjsh.bean.TimelinePost
import com.teltario.fjsh.bean.TimelinePostBean
import kotlinx.coroutines.CoroutineScope

/**
 * The moments feed of one home timeline tab (0 recommend, 1 following). The list holds the posts
 * plus marker items: a "header" post (the banner row, tab 0) and a "footer" post (no more posts).
 * The load-more callback runs when the last post binds.
 */
class TimelinePostAdapter(
    private val tab: Int,
    private val scope: CoroutineScope
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = ArrayList<TimelinePost>()
    private var headerView: View? = null
    private var loadMoreCallback: (() -> Unit)? = null
    private var lastPostId = ""

    fun dataList(): MutableList<TimelinePost> = items

    fun addHeaderView(view: View) {
        headerView = view
    }

    fun setLoadMoreCallback(callback: () -> Unit) {
        loadMoreCallback = callback
    }

    fun getLoadMoreCallback(): (() -> Unit)? = loadMoreCallback

    /** The post the last load-more was asked from; "" starts from the top. */
    fun setLastPostId(postId: String) {
        lastPostId = postId
    }

    /** Puts the header item first, once. */
    fun addHeaderItem() {
        if (items.firstOrNull()?.post?.postId != HEADER) items.add(0, marker(HEADER))
    }

    /** Puts the footer item last, once. */
    fun addFooterItem() {
        if (items.lastOrNull()?.post?.postId != FOOTER) items.add(marker(FOOTER))
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = when (items[position].post?.postId) {
        HEADER -> TYPE_HEADER
        FOOTER -> TYPE_FOOTER
        else -> TYPE_POST
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_HEADER -> HeaderHolder(FrameLayout(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            })
            TYPE_FOOTER -> FooterHolder(inflater.inflate(R.layout.item_timeline_follow_footer, parent, false))
            else -> PostHolder(inflater.inflate(R.layout.item_timeline_falls, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderHolder -> holder.bind(headerView)
            is PostHolder -> {
                holder.bind(items[position])
                if (position == items.size - 1) {
                    lastPostId = items[position].post?.postId ?: lastPostId
                    loadMoreCallback?.invoke()
                }
            }
        }
    }

    class HeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(header: View?) {
            val container = itemView as FrameLayout
            if (header == null || header.parent === container) return
            (header.parent as? ViewGroup)?.removeView(header)
            container.removeAllViews()
            container.addView(header)
        }
    }

    class FooterHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class PostHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var timelinePost: TimelinePost? = null
        private val avatar: SimpleDraweeView? = itemView.findViewById(R.id.head_view)
        private val name: TextView? = itemView.findViewById(R.id.tv_name)
        private val content: TextView? = itemView.findViewById(R.id.tv_content)
        private val image: SimpleDraweeView? = itemView.findViewById(R.id.sdv_single)

        init {
            itemView.setOnClickListener { v ->
                timelinePost?.let { ActTimelinePost.PostLauncher(it).launch(v.context) }
            }
        }

        fun getTimelinePost(): TimelinePost? = timelinePost

        fun bind(item: TimelinePost) {
            timelinePost = item
            name?.text = item.user?.nick ?: ""
            avatar?.setImageURI(item.user?.portrait ?: "")
            val postContent = item.post?.content
            content?.text = postContent?.text ?: ""
            image?.setImageURI(postContent?.images?.firstOrNull()?.url ?: "")
        }
    }

    companion object {
        private const val HEADER = "header"
        private const val FOOTER = "footer"
        private const val TYPE_HEADER = 1
        private const val TYPE_FOOTER = 2
        private const val TYPE_POST = 3

        private fun marker(id: String) = TimelinePost(
            TimelinePostBean(id, TimelineContent(type = 0, text = ""), 0, 0L, 0, 0, 0, 0, 0, null, null, 0),
            null
        )
    }
}
