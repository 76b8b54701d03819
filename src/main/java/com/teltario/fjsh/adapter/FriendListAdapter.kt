/*
 * Shows a friend list with two row layouts, chosen per item by comparing its type with the ordinal
 * of FriendListType.FOLLOWER. New lists go through an AsyncListDiffer, which diffs them off the
 * main thread and matches rows by targetId. Rows are bound from the attach callback rather than
 * directly in onBindViewHolder, so a holder that is bound while detached is filled once it reaches
 * the window.
 */
package com.teltario.fjsh.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.teltario.fjsh.R
import com.teltario.fjsh.custom.FriendListType
import com.teltario.fjsh.repository.entity.UserFriendEntity

class FriendListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val diffCallback = FriendDiffCallback()
    val differ = AsyncListDiffer(this, diffCallback)

    fun submitList(list: List<UserFriendEntity>) {
        differ.submitList(list)
    }
    override fun getItemCount(): Int = differ.currentList.size
    /**
     * The layout resource id doubles as the view type, so onCreateViewHolder can inflate it
     * directly. Every type other than the follower ordinal falls to the following layout.
     */
    override fun getItemViewType(position: Int) = if (differ.currentList[position].type == FriendListType.FOLLOWER.ordinal) {
        R.layout.item_fans
    }else {
        R.layout.item_friend_following
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Detached holders are left unbound here, and the attach callback below binds them when
        // they reach the window.
        if (!holder.itemView.isAttachedToWindow) return
        onViewAttachedToWindow(holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return if (viewType == R.layout.item_fans) {
            FansViewHolder(view, this)
        } else {
            UserFriendViewHolder(view)
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        val pos = holder.bindingAdapterPosition

        // bindingAdapterPosition can be NO_POSITION (-1), for example for a removed item, so the
        // range check skips binding instead of indexing out of bounds.
        if (pos in 0 until itemCount) {
            val data = differ.currentList[pos]
            when (getItemViewType(pos)) {
                R.layout.item_fans -> (holder as FansViewHolder).bind(data)

                R.layout.item_friend_following -> (holder as UserFriendViewHolder).bind(data)
            }
        }
    }


    class FriendDiffCallback : DiffUtil.ItemCallback<UserFriendEntity>() {
        /**
         * Rows with the same targetId count as the same item, and the entity's equals then decides
         * whether its contents changed.
         */
        override fun areItemsTheSame(old: UserFriendEntity, new: UserFriendEntity) =
            old.targetId == new.targetId

        override fun areContentsTheSame(old: UserFriendEntity, new: UserFriendEntity) =
            old == new
    }

}
