/*
 * Binds the rows of the live rank lists in two view types: user rows for LiveRankInfo or
 * LiveOnlineUserInfo items, and one footer. setItems appends a Unit placeholder, getItemViewType
 * gives the last position type 1, and onCreateViewHolder inflates the footer or row binding to
 * match. RankViewHolder picks its fields by tab. The "人气榜" and "小时榜" tabs read charm data from
 * roomInfo, while "贡献榜" and "在线观众" read rich data from userInfo. A tap either enters a live room
 * or opens a LiveUserInfoDialog through openUserInfo. Set ownerId before binding, because click
 * handling compares against it.
 */
package com.teltario.fjsh.live.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import app.ui.binding.LiveUserItemBinding
import app.ui.binding.SingleLabelBinding
import com.teltario.fjsh.R
import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.live.ActLiveBase
import com.teltario.fjsh.live.LiveOnlineUserInfo
import com.teltario.fjsh.live.LiveRankInfo
import com.teltario.fjsh.live.NumberFormatter
import com.teltario.fjsh.live.track.LivePopularClick
import com.teltario.fjsh.util.setTypefaceFromAssets
import com.quavatro.ingkee.base.ui.view.BaseListAdapter
import com.quavatro.ingkee.mechanism.track.Trackers
import com.quavatro.ingkee.mechanism.user.LoginManager
import app.toast.ToastHelper

class LiveRankItemAdapter(private val tab: String, private val sessionId: String) :
    BaseListAdapter<LiveRankItemAdapter.BindingViewHolder, Any>() {

    /**
     * Uid of the room owner. It is compared with both the clicked room's uid and the logged-in
     * uid.
     */
    var ownerId = 0
    /**
     * Assigned by the hosting view; it does nothing by default.
     */
    var onItemClick: (Any) -> Unit = { }

    override fun setItems(collection: Collection<Any>?) {
        // A trailing placeholder item backs the footer row
        super.setItems(ArrayList<Any>(collection ?: listOf()).apply {
            add(Unit)
        })
    }

    override fun getItemViewType(position: Int): Int {
        // After setItems, the last position always holds the placeholder. For example, 3 real
        // items give size 4, and only position 3 gets type 1.
        return if (position != items.size - 1) {
            0
        } else {
            1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        if (viewType == 1) {
            val binding = SingleLabelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return FooterViewHolder(binding)
        }
        val binding = LiveUserItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RankViewHolder(binding)
    }

    /**
     * Shared base so both holder kinds fit the adapter's single holder type. The binding's root
     * becomes the item view.
     */
    abstract class BindingViewHolder(itemView: ViewBinding) : com.quavatro.ingkee.base.ui.view.BaseViewHolder<Any>(itemView.root)

    inner class FooterViewHolder(val binding: SingleLabelBinding) : BindingViewHolder(binding) {
        override fun bind(item: Any, position: Int) {
            // Row cap announced by the footer: 20 for "小时榜", otherwise 50.
            val count = when (tab) {
                "小时榜" -> 20
                else -> 50
            }
            binding.label.text = "仅展示前${count}条"
            // items includes the placeholder, so 19 real rows on "小时榜" make size 20 and already
            // show the label.
            binding.label.visibility =
                if (items.size >= count) View.VISIBLE else View.GONE
        }
    }

    inner class RankViewHolder(val binding: LiveUserItemBinding) : BindingViewHolder(binding) {

        override fun bind(item: Any, position: Int) {
            val name = tab
            binding.levelText.setTypefaceFromAssets(binding.levelText.context.assets, "DIN_Alternate_Bold.ttf")

            // These defaults remain when a source field is null or the tab matches neither branch
            // below.
            var level = 0
            var signature: String? = ""
            var levelImage = ""
            var portrait: String? = ""
            var gender = 0
            var age = 0
            when (item) {
                is LiveRankInfo -> {
                    val rank: Int = item.rank
                    // Pads ranks below 10 to two digits, so 7 becomes "07" and 12 stays "12".
                    binding.titleText.text = if (rank >= 10) "$rank" else "0${rank}"
                    binding.cityText.text = NumberFormatter.formatFloatCount(item.score)
                    val roomInfo = item.roomInfo
                    // The divider and age text only show for rows whose room is currently live.
                    val living = roomInfo?.isLiving == true
                    binding.divider.visibility = if (living) View.VISIBLE else View.GONE
                    binding.ageText.visibility = if (living) View.VISIBLE else View.GONE
                    when (name) {
                        "人气榜", "小时榜" -> {
                            // Popularity and hourly tabs describe the streamer, so their data
                            // comes from roomInfo and its charm level.
                            level = roomInfo?.charm?.level ?: 0
                            levelImage = roomInfo?.charm?.image ?: ""
                            gender = roomInfo?.gender ?: 0
                            age = roomInfo?.age ?: 0
                            portrait = roomInfo?.portrait ?: ""
                            signature = roomInfo?.nick ?: ""
                        }

                        "贡献榜", "在线观众" -> {
                            // Contribution and audience tabs describe the viewer, so their data
                            // comes from userInfo and its rich level.
                            level = item.userInfo?.rich?.level ?: 0
                            levelImage = item.userInfo?.rich?.image ?: ""
                            gender = item.userInfo?.gender ?: 0
                            age = item.userInfo?.age ?: 0
                            portrait = item.userInfo?.portrait ?: ""
                            signature = item.userInfo?.nick ?: ""
                        }
                    }
                    binding.userHead.bindHead(portrait, null, null, gender)
                    binding.liveGender.updateGenderAndAge(gender, age)
                    binding.levelText.text = level.toString()
                    binding.avatar.setImageURI(levelImage)
                    binding.nameText.text = signature
                }

                is LiveOnlineUserInfo -> {
                    binding.liveGender.updateGenderAndAge(item.gender, item.age)
                    binding.levelText.text = (item.rich?.level ?: 0).toString()
                    binding.avatar.setImageURI(item.rich?.image)
                    binding.nameText.text = item.nick
                    // If the item has no portrait, this falls back to the empty-string default
                    // above.
                    binding.userHead.bindHead(item.portrait ?: portrait, null, null, item.gender)
                }
            }
            binding.liveGender.visibility = if (tab == "在线观众" || tab == "贡献榜") View.VISIBLE else View.GONE
            binding.titleText.visibility = if (tab != "在线观众") View.VISIBLE else View.GONE
            // The colour depends on adapter position, not on the rank value. The first three rows
            // get distinct colours and all later rows share one.
            val colorId = when (position) {
                0 -> R.color.color_FACC14
                1 -> R.color.color_99A1AF
                2 -> R.color.color_94723B
                else -> R.color.color_666666
            }
            binding.titleText.setTextColor(
                binding.root.resources.getColor(colorId, null)
            )
            binding.root.setOnClickListener {
                when (name) {
                    "人气榜", "小时榜", "贡献榜" -> {
                        val userInfo = item as? LiveRankInfo
                        // The contribution tab always opens the viewer's profile, using uid 0 when
                        // userInfo is missing.
                        if (tab == "贡献榜") {
                            openUserInfo(userInfo?.userInfo?.uid ?: 0)
                        } else {
                            userInfo?.roomInfo?.let { roomInfo ->
                                if (roomInfo.isLiving
                                    && roomInfo.uid != ownerId
                                ) {
                                    // A logged-in user who owns this room is broadcasting, so they
                                    // get a toast instead of leaving.
                                    if (LoginManager.getUid() == ownerId) {
                                        ToastHelper.showDelayed("您正在直播中，无法前往其他直播间")
                                    } else {
                                        ActLiveBase.enterLiveRoom(
                                            roomInfo.nick,
                                            roomInfo.portrait,
                                            roomInfo.gender,
                                            roomInfo.roomId,
                                            roomInfo.sessionId,
                                            roomInfo.uid
                                        )
                                    }
                                } else {
                                    openUserInfo(roomInfo.uid)
                                }
                                // Sent on every tap that has roomInfo, whether the tap entered a
                                // room, showed the toast or opened a profile.
                                Trackers.sendTrackData(
                                    LivePopularClick(
                                        sessionId,
                                        0,
                                        roomInfo.uid,
                                        roomInfo.roomId ?: ""
                                    )
                                )
                            }
                        }
                    }

                    "在线观众" -> {
                        val userInfo = item as? LiveOnlineUserInfo
                        openUserInfo(userInfo?.uid ?: 0)
                    }
                }
            }
        }
    }

    /**
     * Does nothing when the current activity is not a FragmentActivity.
     */
    private fun openUserInfo(uid: Int) {
        val activity = AppStateComponent.instance.currentActivity as? FragmentActivity
        if (activity != null) {
            val dialog = LiveUserInfoDialog()
            dialog.setup(activity, uid)
            dialog.showDialog()
        }
    }
}
