/*
 * Binds recommended-user entries to list rows, each showing avatar, name, online and verification
 * marks, an age/job/location line, description, photos and a greet control. Rows are HomeRecUserVH
 * holders on VHBaseRec, which they supply with containers, a shared video texture and the path of
 * a flower animation whose horizontal travel matches the distance from avatar to greet button.
 * Binding a row registers a name-update callback with UserDetailInfoManager under the
 * "home_recommend" key; greetAndTrack unregisters that key and detaches the context from
 * GreetManager. Clicking a row passes its item to onItemClick and then sends a tracking event.
 */
package com.teltario.fjsh.home

import android.content.Context
import android.content.res.Resources
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.teltario.fjsh.AppConfigManager
import com.teltario.fjsh.R
import com.teltario.fjsh.manager.GreetManager
import com.teltario.fjsh.manager.UserDetailInfoManager
import com.teltario.fjsh.model.UserRecommendBean
import com.teltario.fjsh.player.VideoTexture
import com.teltario.fjsh.track.HomeListItemClick
import com.teltario.fjsh.util.dpToPxInt
import com.teltario.fjsh.util.getDisplayName
import com.teltario.fjsh.util.setImageUrl
import com.quavatro.ingkee.base.ui.stateful.view.StatefulConstraintLayout
import com.quavatro.ingkee.base.ui.view.BaseListAdapter
import com.quavatro.ingkee.entity.UserInfo
import com.quavatro.ingkee.mechanism.track.Trackers
import app.ui.binding.AlbumPageBinding2
import kotlin.math.absoluteValue

class HomeRecAdapter(
    private val isAgreedPrivacy: Boolean,
    private val context: Context,
    private val onItemClick: (UserRecommendBean) -> Unit
) : BaseListAdapter<HomeRecAdapter.HomeRecUserVH, UserRecommendBean>() {

    /**
     * Read by each holder when it is constructed, so a change reaches only holders created
     * afterwards.
     */
    var sourceTag = ""

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Every row uses the same view type.
        return 4
    }

    /**
     * Returns the backing list itself, not a copy.
     */
    val userList: ArrayList<UserRecommendBean>
        get() = items

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeRecUserVH {
        val itemBinding = AlbumPageBinding2.inflate(LayoutInflater.from(context), parent, false)
        return HomeRecUserVH(itemBinding)
    }

    /**
     * Cleanup for the callbacks registered in bind, keyed by "home_recommend"; call it when the
     * context goes away.
     */
    fun greetAndTrack(context: Context) {
        GreetManager.detachContext(context)
        UserDetailInfoManager.unregisterCallback("home_recommend")
    }

    /**
     * Stops a running flower animation when its row scrolls off or is detached.
     */
    override fun onViewDetachedFromWindow(holder: HomeRecUserVH) {
        holder.stopFlower()
    }

    /**
     * One texture created on first use and returned by every holder, sized 122×162 dp with 8 dp
     * rounded corners.
     */
    private val textureLazy = lazy {
        VideoTexture(context).apply {
            setLayoutWithRoundedCorners(
                FrameLayout.LayoutParams(dpToPxInt(122), dpToPxInt(162)),
                dpToPxInt(8).toFloat()
            )
        }
    }

    inner class HomeRecUserVH(val binding: AlbumPageBinding2) :
        VHBaseRec(binding.root, sourceTag, isAgreedPrivacy, binding.sdvHead) {

        /**
         * Updates the name only if the holder still shows the same user, since recycled rows may
         * now hold another item.
         */
        private val userInfoCallback: (UserInfo) -> Unit = { userInfo ->
            if (currentItem?.id == userInfo.id) {
                binding.text2.text = getDisplayName(userInfo.id, userInfo.nick, userInfo.alias)
            }
        }

        // Negative horizontal distance from the avatar's centre to the greet button
        private val dxLazy = lazy {
            // Evaluated once, on first use, so layout must be done; ox is the left edge of a 42 dp
            // box centred in the avatar. E.g. avatar at x=100 px, 300 px wide, 42 dp = 126 px: dx
            // = 87, ox = 187; with the greet button at 700 the result is -513.
            val location = IntArray(2)
            binding.sdvHead.getLocationOnScreen(location)
            val photoX = location[0]
            val dx = (binding.sdvHead.width - dpToPxInt(42)) / 2
            val ox = photoX + dx
            binding.homeTeaseOrChatView.getLocationOnScreen(location)
            -(location[0] - ox).absoluteValue
        }
        private val dx: Int get() = dxLazy.value
        /**
         * Taken from system resources rather than the adapter's context.
         */
        private val density = Resources.getSystem().displayMetrics.density

        override val videoTexture: VideoTexture get() = textureLazy.value

        override val svgaLayoutParams: FrameLayout.LayoutParams
            get() = FrameLayout.LayoutParams(dpToPxInt(122), dpToPxInt(122)).apply {
                this.gravity = Gravity.CENTER
            }
        override val svgaContainer: FrameLayout get() = binding.avatarLayout

        override val videoContainer: FrameLayout get() = binding.avatarLayout

        override val flowerContainer: StatefulConstraintLayout
            get() = binding.contentLayout

        /**
         * Scales the fixed offset by animation progress; the vertical path below, at value 0.45,
         * reaches -20.25 dp and ends at +10 dp when value is 1.
         */
        override fun flowerTranslationX(value: Float): Float = dx * value

        // Parabolic vertical path of the flower animation
        override fun flowerTranslationY(value: Float): Float = 50 * (2 * value * value - 1.8f * value) * density

        override fun bind(item: UserRecommendBean, position: Int) {
            super.bind(item, position)
            binding.apply {
                // Gender 1 gets one default head, any other value the other.
                sdvHead.hierarchy.setPlaceholderImage(if (item.gender == 1) R.drawable.everyone_default_head_fm else R.drawable.everyone_default_head_mn)
                sdvHead.setImageUrl(item.portrait)
                onlineDotView.visibility = if (item.isOnline == 1 && !AppConfigManager.isJiaBai()) View.VISIBLE else View.GONE
                text2.text = getDisplayName(item.id, item.nick, item.alias)
                image.isSelected = item.gender == 0
                realPeopleView.visibility = if (item.authentication == 1) View.VISIBLE else View.GONE
                // Joins age, job and location with "/" and drops a trailing slash. E.g. age 25,
                // blank job, blank location gives "25/" then "25"; age 0 with both blank gives an
                // empty line, which hides the view.
                tagInfoTv.text = StringBuilder().apply {
                    if (item.age != 0) {
                        append(item.age)
                        append("/")
                    }
                    if (!item.job.isNullOrBlank()) {
                        append(item.job)
                        append("/")
                    }
                    if (!item.location.isNullOrBlank()) {
                        append(item.location)
                    }
                    if (endsWith("/")) deleteCharAt(length - 1)
                }.also {
                    it.isBlank().apply {
                        tagInfoTv.isVisible = !this
                    }
                }
                // Visibility and text are set separately; a blank description hides the view but
                // is still passed in.
                text1.visibility = if (!item.description.isNullOrBlank() == true) View.VISIBLE else View.GONE
                text1.setNormalText(item.description)
                albumList.setImageUrls(item.photoLists?.map { it.url } ?: emptyList())
                updateGreet(homeTeaseOrChatView, item)
                // Must come after the real-people and tag-line updates, since it reads their
                // visibility.
                tagLayout.isVisible = realPeopleView.isVisible || tagInfoTv.isVisible
            }
            // Registered on every bind under one key, with the item's id, so name changes refresh
            // this row.
            UserDetailInfoManager.registerCallback("home_recommend", item.id, userInfoCallback)
        }

        override fun onClick(v: View) {
            // Does nothing when the holder has no current item; otherwise the click handler runs
            // before tracking.
            currentItem?.run {
                onItemClick.invoke(this)
                Trackers.sendTrackData(HomeListItemClick(id, trackTab, 0))
            }
        }
    }

    companion object
}
