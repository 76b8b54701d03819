package com.teltario.fjsh

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.teltario.fjsh.bean.TimelineNotifyBean
import com.teltario.fjsh.bean.TimelinePostBean

class TimelineAdapter :
    RecyclerView.Adapter<TimelineViewHolder>() {
    private val items = ArrayList<TimelineNotifyBean>()

    /** The tag its like/unlike callbacks log under. */
    val logTag = "TimelineAdapter"
    /**
     * Returns the live backing list; callers who change it must notify the adapter themselves.
     */
    fun getItems(): ArrayList<TimelineNotifyBean> {
        return items
    }

    override fun onBindViewHolder(holder: TimelineViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimelineViewHolder {
        // viewType is a layout resource id, so it is inflated directly and also selects the holder
        // class.
        val inflate = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        when (viewType) {
            R.layout.item_timeline_like -> {
                return LikeTimelineViewHolder(inflate)
            }

            else -> return TimelineNotifyViewHolder(inflate)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Returns the layout id itself as the view type, so each new row type needs a layout plus a
     * matching branch in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        //点赞
        return if (item.isLike()) {
            R.layout.item_timeline_like
        } else {
            R.layout.item_timeline_notify
        }
    }

    /** A card of the timeline feed: its poster's uid and the scene its greet reports. */
    abstract class FallsHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun uidOf(): Int
        abstract val scene: String

        /** The like button, disabled while a like request runs. */
        abstract val likeButton: View

        /** Draws the post as liked (animate: play the like effect) or as not liked. */
        abstract fun showLiked(post: TimelinePostBean, animate: Boolean)

        abstract fun showUnliked(post: TimelinePostBean)

        /** A like went through (after showLiked). */
        abstract fun onLiked()

        /** A like or unlike request failed with this code; the post keeps its earlier state. */
        abstract fun onLikeFailed(code: Int, post: TimelinePostBean)
    }
}
