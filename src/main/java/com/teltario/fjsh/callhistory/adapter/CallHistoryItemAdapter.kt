/*
 * Binds call-history records to list rows: onCreateViewHolder inflates a UserHeadCardBinding for
 * each row, and ItemViewHolder.bind fills it from one CallHistoryModel and the logged-in user read
 * through LoginManager. Whether a row counts as incoming sets the red or black text colour and the
 * badge icon. The badge is also turned 180 degrees for calls the logged-in user placed. Taps on
 * the frame, taps on the row and long presses go to three callback properties, which the owner
 * sets and which do nothing by default.
 */
package com.teltario.fjsh.callhistory.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.teltario.fjsh.R
import com.teltario.fjsh.callhistory.module.CallHistoryModel
import com.quavatro.ingkee.base.ui.view.BaseListAdapter
import com.quavatro.ingkee.base.ui.view.BaseViewHolder
import com.quavatro.ingkee.entity.account.LoginTypeModel
import com.quavatro.ingkee.mechanism.user.LoginManager
import app.ui.binding.UserHeadCardBinding
import java.text.SimpleDateFormat

class CallHistoryItemAdapter : BaseListAdapter<CallHistoryItemAdapter.ItemViewHolder, CallHistoryModel>() {

    /**
     * 会话
     */
    val user: LoginTypeModel? by lazy {
        // Evaluated once on first access and then kept for the adapter's lifetime, including a
        // null result, so later bindings reuse the same value.
        LoginManager.getLoginType()
    }

    /**
     * Called with the bound item when the whole row is tapped; the owner replaces it, and by
     * default it does nothing.
     */
    var onItemClick: ((CallHistoryModel) -> Unit) = {}

    var onLongClick: ((CallHistoryModel) -> Unit) = {}

    /**
     * Fired only for taps on frameContainer, separate from the row tap handled by onItemClick.
     */
    var onCallItemClick: ((CallHistoryModel) -> Unit) = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(UserHeadCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    inner class ItemViewHolder(val binding: UserHeadCardBinding) : BaseViewHolder<CallHistoryModel>(binding.root) {
        override fun bind(item: CallHistoryModel, position: Int) {
            // Copied to a local because a delegated property cannot be smart-cast after the null
            // checks below.
            val loginUser = user

            val isNoCallType = item.callStatus != 1
            // missed call that was not placed by the logged-in user
            val isIncoming = if (isNoCallType) {
                loginUser == null || item.callerUid.toInt() != loginUser.loginUid
            } else {
                false
            }

            // The minute branch is checked before the status, so any call over 60 seconds shows
            // whole minutes: 150 becomes 150/60f = 2.5, then "时长2分". Otherwise a callStatus other
            // than 1 shows "未接通", and a connected 60-second call shows "时长60秒".
            val notOnlodDes = if (item.duration > 60) {
                "时长${(item.duration / 60f).toInt()}分"
            } else {
                if (item.callStatus != 1) {
                    "未接通"
                } else {
                    "时长${(item.duration.toInt())}秒"
                }

            }


            binding.headView.bindUser(item.peerUser.id, item.peerUser.portrait, item.peerUser.headFrameUrl, item.peerUser.headFrameDyUrl, item.peerUser.gender)
            binding.signText.text = item.peerUser.nick

            val nickColor = if (isIncoming) R.color.color_red_0000 else R.color.color_black_3333

            binding.signText.setTextColor(binding.root.resources.getColor(nickColor, null));
            binding.fansText.text = "[ID:${item.peerUser.id}]"
            val nameColor = if (isIncoming) R.color.color_red_0000 else R.color.color_black_3333
            binding.nameText.text = notOnlodDes
            binding.nameText.setTextColor(binding.root.resources.getColor(nameColor, null));

            binding.levelText.run {
                // Types 0, 2 and 4 get the audio icon and "语音", and types 1, 3 and 5 get the video
                // icon and "视频". Any other value sets nothing here, so the recycled view keeps
                // what its last binding gave it.
                when (item.callType) {
                    0 -> {
                        this.setCompoundDrawablesWithIntrinsicBounds(R.drawable.live_audio_connect_call_history_icon, 0, 0, 0)
                        this.text = "语音"
                    }

                    1 -> {
                        this.setCompoundDrawablesWithIntrinsicBounds(R.drawable.live_video_connect_call_history_icon, 0, 0, 0)
                        this.text = "视频"
                    }

                    2 -> {
                        this.setCompoundDrawablesWithIntrinsicBounds(R.drawable.live_audio_connect_call_history_icon, 0, 0, 0)
                        this.text = "语音"
                    }

                    3 -> {
                        this.setCompoundDrawablesWithIntrinsicBounds(R.drawable.live_video_connect_call_history_icon, 0, 0, 0)
                        this.text = "视频"
                    }

                    4 -> {
                        this.setCompoundDrawablesWithIntrinsicBounds(R.drawable.live_audio_connect_call_history_icon, 0, 0, 0)
                        this.text = "语音"
                    }

                    5 -> {
                        this.setCompoundDrawablesWithIntrinsicBounds(R.drawable.live_video_connect_call_history_icon, 0, 0, 0)
                        this.text = "视频"
                    }
                }
            }

            val resource = if (isIncoming) R.drawable.incoming_call else R.drawable.out_going_call
            binding.badgeImage.setImageResource(resource)
            // Turned 180 degrees whenever the logged-in user is the caller, whatever the
            // callStatus; with no logged-in user the badge stays at 0.
            binding.badgeImage.rotation = if (loginUser != null && item.callerUid.toInt() == loginUser.loginUid) 180f else 0f

            // Formats with the default locale and time zone; callTime is multiplied by 1000, so it
            // is read as seconds and passed on as milliseconds.
            val sdf = SimpleDateFormat("MM月dd日HH:mm")
            val time = sdf.format(item.callTime * 1000)
            binding.idText.text = time


            // Listeners are set again on every bind so that each lambda captures the item now
            // shown, because view holders are recycled.
            binding.frameContainer.setOnClickListener {
                onCallItemClick.invoke(item)
            }
            binding.root.setOnClickListener {
                onItemClick.invoke(item)
            }
            binding.root.setOnLongClickListener {
                onLongClick.invoke(item)
                // Returning true consumes the long press, so the row's click listener does not
                // also fire.
                true
            }
        }
    }

}
