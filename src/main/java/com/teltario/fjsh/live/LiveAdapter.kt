/*
 * Recycler adapter for full-size live-room rows: each LiveItem (room, session, owner) is bound
 * into a LiveView together with the viewer's uid and the adapter's displayMode. LiveItem is
 * Parcelable so lists of rooms can be passed through Bundles or Intents.
 */
package com.teltario.fjsh.live

import android.os.Parcel
import android.os.Parcelable
import android.view.ViewGroup
import com.quavatro.ingkee.base.ui.view.BaseListAdapter
import com.quavatro.ingkee.base.ui.view.BaseViewHolder
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * 直播间列表
 */
class LiveAdapter(private val meUid: Int) : BaseListAdapter<LiveAdapter.ViewHolder, LiveAdapter.LiveItem>() {

    data class LiveItem(val roomId: String, val sessionId: String, val roomOwner: Int) : ProguardKeep,
        Parcelable {

        fun isSame(item: LiveItem): Boolean {
            return roomId == item.roomId &&
                    sessionId == item.sessionId &&
                    roomOwner == item.roomOwner
        }


        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The write order must match the read order in createFromParcel: roomId, sessionId,
            // then roomOwner.
            out.writeString(roomId)
            out.writeString(sessionId)
            out.writeInt(roomOwner)
        }


        class LiveItemCreator : Parcelable.Creator<LiveItem> {
            override fun createFromParcel(parcel: Parcel): LiveItem {
                return LiveItem(parcel.readString()!!, parcel.readString()!!, parcel.readInt())
            }

            override fun newArray(size: Int): Array<LiveItem?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<LiveItem> = LiveItemCreator()
        }
    }

    inner class ViewHolder(val view: LiveView) :
        BaseViewHolder<LiveItem>(view) {

        /**
         * displayMode is read at bind time, so changing it affects only rows bound afterward.
         */
        override fun bind(item: LiveItem, pos: Int) {
            view.bindLive(meUid, item.roomId, item.sessionId, item.roomOwner, displayMode)
        }
    }

    var displayMode = 3

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LiveView(parent.context)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return ViewHolder(view)
    }

    fun removeItem(position: Int) {
        // Out-of-range positions are ignored; only the removed row is reported, not a full
        // refresh.
        if (position >= 0 && position < this.items.size) {
            this.items.removeAt(position)
            this.notifyItemRemoved(position)
        }
    }
}
