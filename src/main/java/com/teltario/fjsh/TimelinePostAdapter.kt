/*
 * Drives the feed's RecyclerView from one list that mixes posts with two marker items, which are
 * told apart only by postId. Those ids give three view types: the header slot holds the single
 * view passed to addHeaderView, the footer shows a fixed layout, and every other item binds as a
 * post. Binding a post at the last position records its id and fires the load-more callback, so
 * scrolling pulls in the next page. Greet results arrive as bind payloads; they update the item's
 * greed flag and then rebind the whole row. Like taps call PostApi in the given scope.
 */
package com.teltario.fjsh

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import click.ClickGuard
import com.cynorex.network.RetrofitManager
import com.facebook.drawee.view.SimpleDraweeView
import com.quavatro.ingkee.base.ui.stateful.view.StatefulImgTextView
import com.quavatro.ingkee.mechanism.user.UserManager
import com.teltario.fjsh.bean.TimelineContent
import com.teltario.fjsh.bean.TimelinePost
import com.teltario.fjsh.bean.TimelinePostBean
import com.teltario.fjsh.event.GreetEvent
import com.teltario.fjsh.http.PostApi
import com.teltario.fjsh.userinfo.toggleLikeRequest
import com.teltario.fjsh.util.dpToPxInt
import date.BirthDateUtils
import display.ScreenUtils
import kotlinx.coroutines.CoroutineScope

/**
 * The moments feed of one home timeline tab (0 recommend, 1 following). The list holds the posts
 * plus marker items: a "header" post (the banner row, tab 0) and a "footer" post (no more posts).
 * The load-more callback runs when the last post binds. A post's like and chat (greet) buttons act in the row.
 */
class TimelinePostAdapter(
    private val tab: Int,
    private val scope: CoroutineScope
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * dataList() hands out this same list, so callers change it directly and must notify the
     * adapter themselves.
     */
    private val items = ArrayList<TimelinePost>()
    /**
     * One view shared by every HeaderHolder; it is moved into whichever holder binds.
     */
    private var headerView: View? = null
    private var loadMoreCallback: (() -> Unit)? = null
    private var lastPostId = ""

    /**
     * The live list, not a copy.
     */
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
        // Only the first item is checked, so a repeat call does nothing while the header leads the
        // list.
        if (items.firstOrNull()?.post?.postId != HEADER) items.add(0, marker(HEADER))
    }

    /** Puts the footer item last, once. */
    fun addFooterItem() {
        // Only the last item is checked, so a repeat call does nothing while the footer ends the
        // list.
        if (items.lastOrNull()?.post?.postId != FOOTER) items.add(marker(FOOTER))
    }

    override fun getItemCount(): Int = items.size

    /**
     * An item with a null post, or with any other id, binds as a post.
     */
    override fun getItemViewType(position: Int): Int = when (items[position].post?.postId) {
        HEADER -> TYPE_HEADER
        FOOTER -> TYPE_FOOTER
        else -> TYPE_POST
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // The header row starts as an empty FrameLayout and gets headerView at bind time.
            TYPE_HEADER -> HeaderHolder(FrameLayout(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            })
            TYPE_FOOTER -> FooterHolder(inflater.inflate(R.layout.item_timeline_follow_footer, parent, false))
            else -> PostHolder(inflater.inflate(R.layout.item_timeline_falls, parent, false))
        }
    }

    /**
     * FooterHolder needs no binding; its inflated layout is static.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderHolder -> holder.bind(headerView)
            is PostHolder -> {
                holder.bind(items[position])
                // Load-more sits in the post branch, so with [header, p1..p10, footer] the last
                // position is the footer and binding it does not fire; without a footer, each
                // rebind of the last post fires again.
                if (position == items.size - 1) {
                    // A post without data keeps the previous id.
                    lastPostId = items[position].post?.postId ?: lastPostId
                    loadMoreCallback?.invoke()
                }
            }
        }
    }

    /** A GreetEvent payload (TimelineTabView.onGreetEvent) marks its user's posts as greeted before they rebind. */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Only the first payload is looked at, and it counts only when the code is 0 or 1025 and
        // the greeted uid is this item's author; the super call then runs the two-argument bind,
        // which redraws the row with the new flag.
        val event = payloads.firstOrNull() as? GreetEvent
        if (event != null && (event.code == 0 || event.code == 1025) && event.tid == items[position].post?.uid) items[position].greed = 1
        super.onBindViewHolder(holder, position, payloads)
    }

    class HeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(header: View?) {
            val container = itemView as FrameLayout
            // If the header already sits in this container, nothing happens; otherwise it is taken
            // from its old parent first, because Android refuses to add a view that still has a
            // parent.
            if (header == null || header.parent === container) return
            (header.parent as? ViewGroup)?.removeView(header)
            container.removeAllViews()
            container.addView(header)
        }
    }

    class FooterHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * An inner class, so the like request uses the adapter's scope and the scene reads its tab.
     */
    inner class PostHolder(itemView: View) : TimelineAdapter.FallsHolder(itemView) {
        private var timelinePost: TimelinePost? = null
        private val avatar: SimpleDraweeView? = itemView.findViewById(R.id.head_view)
        private val name: TextView? = itemView.findViewById(R.id.tv_name)
        private val ageGender: StatefulImgTextView? = itemView.findViewById(R.id.ageGenderView)
        private val content: TextView? = itemView.findViewById(R.id.tv_content)
        private val media: View? = itemView.findViewById(R.id.fl_media)
        private val image: SimpleDraweeView? = itemView.findViewById(R.id.sdv_single)
        private val videoTag: View? = itemView.findViewById(R.id.iv_video_tag)
        private val grid: GridView? = itemView.findViewById(R.id.gv_multiple)
        private val likeIcon: ImageView? = itemView.findViewById(R.id.iv_like)
        private val chat: View? = itemView.findViewById(R.id.tlTeaseOrChatView)
        override val likeButton: TextView = itemView.findViewById(R.id.tv_like)
        /**
         * The scene follows the tab: "15" on the following tab, "14" otherwise.
         */
        override val scene = if (tab == 1) "15" else "14"

        init {
            // A tap anywhere on the row opens the post's page, once bind has set a post.
            itemView.setOnClickListener { v ->
                timelinePost?.let { ActTimelinePost.PostLauncher(it).launch(v.context) }
            }
            likeButton.setOnClickListener { v ->
                val post = timelinePost?.post ?: return@setOnClickListener
                if (ClickGuard.isFastClick(v)) return@setOnClickListener
                // The state before the tap decides like or unlike; the button waits for the answer.
                val isLike = post.likeStatus == 1
                likeButton.isEnabled = false
                // Failure redraws the row from the post's likeStatus and re-enables the button; an
                // error only re-enables it.
                RetrofitManager.request(PostApi::class.java, { toggleLikeRequest(isLike, post) }, LikeResultLambda(isLike, post, this),
                    { onLikeFailed(it.errorCode, post); likeButton.isEnabled = true },
                    errorHandler = { likeButton.isEnabled = true }, scope = scope)
            }
        }

        fun getTimelinePost(): TimelinePost? = timelinePost

        /**
         * 0 while the row has no post.
         */
        override fun uidOf(): Int = timelinePost?.post?.uid ?: 0

        /**
         * Only the count text and the icon change; animate has no effect here.
         */
        override fun showLiked(post: TimelinePostBean, animate: Boolean) {
            likeButton.text = post.likeCount.toString()
            likeIcon?.setImageResource(R.mipmap.icon_timeline_like)
        }

        override fun showUnliked(post: TimelinePostBean) {
            likeButton.text = post.likeCount.toString()
            likeIcon?.setImageResource(R.mipmap.icon_timeline_unlike)
        }

        override fun onLiked() = Unit

        /**
         * Redraws the row from the post's current likeStatus.
         */
        override fun onLikeFailed(code: Int, post: TimelinePostBean) = if (post.likeStatus == 1) showLiked(post, false) else showUnliked(post)

        fun bind(item: TimelinePost) {
            timelinePost = item
            val user = item.user
            name?.text = user?.nick ?: ""
            avatar?.setImageURI(user?.portrait ?: "")
            val birth = user?.birth.orEmpty()
            ageGender?.apply {
                // No birth (or a short one) reads the default age of 18.
                setNormalText(if (birth.length >= 10) BirthDateUtils.getAge(BirthDateUtils.parseBirthDate(birth)).toString() else "18")
                setNormalTextColor(Color.WHITE)
                setNormalTextSize(10f)
                // The view is selected when gender is 1.
                isSelected = user?.gender == 1
            }
            val post = item.post
            val postContent = post?.content
            content?.text = postContent?.text ?: ""
            // One picture, or the video's cover with its tag; two pictures or more in the grid (a tap opens that
            // picture); a post of words alone shows none.
            val cover = post?.getCoverUrl().orEmpty()
            // A video post gives no pictures, so only its cover can show. Example: a video with a
            // cover leaves media visible and the grid gone; four pictures hide media and show the
            // grid.
            val pictures = if (post == null || post.isVideo()) emptyList() else post.getImageList()
            media?.visibility = if (cover.isEmpty() || pictures.size > 1) View.GONE else View.VISIBLE
            grid?.visibility = if (pictures.size > 1) View.VISIBLE else View.GONE
            if (post != null && pictures.size > 1) grid?.apply {
                // The grid doesn't grow by itself: its height is its rows of square cells, three a row across the row.
                val cell = (ScreenUtils.getScreenWidth(context) - 32.dpToPxInt() - requestedHorizontalSpacing * 2) / 3
                val rows = (pictures.size + 2) / 3
                layoutParams.height = cell * rows + verticalSpacing * (rows - 1)
                // A new adapter is set on each bind, while cell views are reused through
                // convertView.
                adapter = object : BaseAdapter() {
                    override fun getCount() = pictures.size
                    override fun getItem(position: Int) = pictures[position]
                    override fun getItemId(position: Int) = position.toLong()
                    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
                        (convertView ?: LayoutInflater.from(parent.context).inflate(R.layout.item_image_grid_timeline, parent, false)).also {
                            // Each cell gets the computed height so that rows match the grid
                            // height set above.
                            it.layoutParams.height = cell
                            (it as SimpleDraweeView).setImageURI(pictures[position])
                            // The picture's index is passed so that the content screen opens on
                            // that picture.
                            it.setOnClickListener { v -> ActTimelinePostContent.ContentLauncher(v.context, post.content, position).launch() }
                        }
                }
            }
            // The cover is set even when the grid shows and the media view is hidden.
            image?.setImageURI(cover)
            videoTag?.visibility = if (post?.isVideo() == true) View.VISIBLE else View.GONE
            post?.let { if (it.likeStatus == 1) showLiked(it, false) else showUnliked(it) }
            // Another's post: the chat button greets its author, or opens the chat once greeted.
            chat?.visibility = if (post == null || post.uid == UserManager.getInstance().uid) View.GONE else View.VISIBLE
            chat?.isSelected = item.greed == 1
            // The listener is chosen from greed at bind time; after a greet payload sets greed,
            // the rebind swaps it for the open-chat listener.
            chat?.setOnClickListener(if (item.greed == 1) View.OnClickListener {
                if (!ClickGuard.isFastClick(it)) IMMessageListActivity.IMMessageLaunchParams(it.context, uidOf()).launch()
            } else GreetClickListener(uidOf(), this))
        }
    }

    companion object {
        /**
         * Marker ids that getItemViewType and the add methods compare against postId.
         */
        private const val HEADER = "header"
        private const val FOOTER = "footer"
        private const val TYPE_HEADER = 1
        private const val TYPE_FOOTER = 2
        private const val TYPE_POST = 3

        /**
         * A marker has only an id, empty text content and a null second value.
         */
        private fun marker(id: String) = TimelinePost(
            TimelinePostBean(id, TimelineContent(type = 0, text = ""), 0, 0L, 0, 0, 0, 0, 0, null, null, 0),
            null
        )
    }
}
