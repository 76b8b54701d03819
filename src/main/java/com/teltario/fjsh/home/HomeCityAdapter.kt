/*
 * Shows recommended users as cards in a RecyclerView and keeps the list free of duplicate user ids
 * by checking a shared id set whenever items are set or appended. Each VHCity holder fills a card
 * from a UserRecommendBean, registers a name-update callback under the "home_city" key, and opens
 * the user's profile on click. It also gives its base class the containers, layout params and
 * translation curves for a flower animation, which moves from the avatar toward the greet button.
 * One VideoTexture is created lazily and shared by every holder of the adapter.
 */
package com.teltario.fjsh.home

import android.content.Context
import android.content.res.Resources
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import click.ClickGuard
import com.teltario.fjsh.AppConfigManager
import com.teltario.fjsh.R
import com.teltario.fjsh.manager.GreetManager
import com.teltario.fjsh.manager.UserDetailInfoManager
import com.teltario.fjsh.model.UserRecommendBean
import com.teltario.fjsh.player.VideoTexture
import com.teltario.fjsh.track.HomeListItemClick
import com.teltario.fjsh.userinfo.ActUserInfo
import com.teltario.fjsh.util.dpToPxInt
import com.teltario.fjsh.util.getDisplayName as formatUserName
import com.teltario.fjsh.util.setImageUrl
import com.blankj.utilcode.util.ScreenUtils
import com.quavatro.ingkee.base.ui.stateful.view.StatefulConstraintLayout
import com.quavatro.ingkee.base.ui.view.BaseListAdapter
import com.quavatro.ingkee.entity.UserInfo
import com.quavatro.ingkee.mechanism.track.Trackers
import app.ui.binding.AlbumPageBinding
import kotlin.math.abs

class HomeCityAdapter(private val isAgreedPrivacy: Boolean, private val context: Context) :
    BaseListAdapter<HomeCityAdapter.VHCity, UserRecommendBean>() {
    companion object

    /**
     * Built only when some holder first reads videoTexture; after that the same 122x162 dp texture
     * with 8 dp rounded corners is reused.
     */
    private val textureLazy: Lazy<VideoTexture> = lazy {
        VideoTexture(context).apply {
            setLayoutWithRoundedCorners(
                FrameLayout.LayoutParams(
                    122.dpToPxInt(),
                    162.dpToPxInt()
                ), radius = 8.dpToPxInt().toFloat()
            )
        }
    }
    /**
     * Holds the ids already in items, so it has to be cleared whenever items is replaced.
     */
    private val userIds = HashSet<Int>()
    private var sourceTag = "2"
    private val cardWidth = ScreenUtils.getScreenWidth() - 148.dpToPxInt()

    /**
     * Only the beans that actually get added are announced. With 10 items and 5 incoming beans, 2
     * of them duplicates, start is 10, size becomes 13, and the range is (10, 3).
     */
    override fun appendItems(items: Collection<UserRecommendBean>?) {
        items?.takeIf { it.isNotEmpty() }?.let {
            val start = this.items.size
            addBeans(it)
            notifyItemRangeInserted(start, this.items.size - start)
        }
    }

    /**
     * Clearing userIds together with items lets users who were dropped before show up again in the
     * new list.
     */
    override fun setItems(items: Collection<UserRecommendBean>?) {
        if (items.isNullOrEmpty()) {
            clearItems()
        } else {
            this.items.clear()
            userIds.clear()
            addBeans(items)
            notifyDataSetChanged()
        }
    }

    // 按用户 id 去重后追加
    fun addBeans(items: Collection<UserRecommendBean>) {
        // The first bean with a given id wins, both against the current list and within the same
        // batch. Callers have to send the change notification themselves.
        items.forEach {
            if (!userIds.contains(it.id)) {
                this.items.add(it)
                userIds.add(it.id)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): VHCity {
        val binding = AlbumPageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VHCity(binding)
    }

    override fun onViewDetachedFromWindow(holder: VHCity) {
        holder.stopFlower()
    }

    /**
     * Removes the name callbacks that bind registers under "home_city".
     */
    fun greet(context: Context) {
        GreetManager.detachContext(context)
        UserDetailInfoManager.unregisterCallback("home_city")
    }

    inner class VHCity(private val binding: AlbumPageBinding) : VHBaseRec(
        binding.root,
        sourceTag,
        isAgreedPrivacy,
        binding.sdvHead
    ) {
        /**
         * Holders get recycled, so the id check stops a late update from renaming a card that now
         * shows another user.
         */
        val userInfoCallback: (UserInfo) -> Unit = { userInfo ->
            currentItem?.takeIf { data -> data.id == userInfo.id }?.let { data ->
                binding.textView.text = formatUserName(userInfo.id, userInfo.nick, userInfo.alias)
            }
        }
        /**
         * Worked example with avatar x=100, width 300 and 42 dp=126 px: the reference point is
         * 100+(300-126)/2=187. With the button at x=800 the offset is 613, so dx=-613. The screen
         * positions are read at the first access and never read again.
         */
        val dx: Int by lazy {
            val iconLocation = IntArray(2).also {
                binding.sdvHead.getLocationOnScreen(it)
            }
            val btnLocation = IntArray(2).also {
                binding.homeTeaseOrChatView.getLocationOnScreen(it)
            }

            val iconCenterX = iconLocation[0] + (binding.sdvHead.width - 42.dpToPxInt()) / 2

            val offsetX = btnLocation[0] - iconCenterX

            -abs(offsetX) // 只向左移动

            // 利用 lazy 缓存计算结果（确保只计算一次）
        }
        private val density = Resources.getSystem().displayMetrics.density

        override val svgaContainer: FrameLayout
            get() = binding.avatarLayout

        override val svgaLayoutParams: FrameLayout.LayoutParams
            get() = FrameLayout.LayoutParams(122.dpToPxInt(), 122.dpToPxInt()).apply {
                gravity = Gravity.CENTER
            }

        override val flowerContainer: StatefulConstraintLayout
            get() = binding.contentLayout

        override val videoContainer: FrameLayout
            get() = binding.avatarLayout

        /**
         * Linear in factor. With dx=-613 and factor 0.5 the result is -306.5 px.
         */
        override fun flowerTranslationX(factor: Float): Float {
            return dx * factor
        }

        override fun flowerTranslationY(factor: Float): Float {
            // Parabola in dp. Factor 0 gives 0, factor 0.45 gives its minimum of -20.25 dp
            // (upward), and factor 1 ends at +10 dp.
            return 50 * (2f * factor * factor - 1.8f * factor) * density
        }


        override fun bind(item: UserRecommendBean, position: Int) {
            super.bind(item, position)
            binding.sdvHead.hierarchy.setPlaceholderImage(if (item.gender == 1) R.drawable.img_headphoto_default_male else R.drawable.img_headphoto_default_female)
            binding.sdvHead.setImageUrl(item.portrait)
            binding.onlineDotView.visibility =
                if (item.isOnline == 1 && !AppConfigManager.isJiaBai()) View.VISIBLE else View.GONE
            binding.textView.text = formatUserName(item.id, item.nick, item.alias)
            binding.backImage.isSelected = item.gender == 0
            binding.realPeopleView.visibility =
                if (item.authentication == 1) View.VISIBLE else View.GONE
            // Age 0 and blank fields are skipped. Age 25 with location X gives "25/X", and age 25
            // alone gives "25/" before the trailing slash is dropped.
            val captionSb = StringBuilder()
            if (item.age != 0) {
                captionSb.append(item.age).append("/")
            }
            if (item.job.isNotBlank()) {
                captionSb.append(item.job).append("/")
            }
            if (item.location.isNotBlank()) {
                captionSb.append(item.location)
            }
            if (captionSb.endsWith("/")) {
                captionSb.deleteCharAt(captionSb.length - 1)
            }
            binding.tagInfoTv.text = captionSb
            binding.tagInfoTv.visibility =
                if (captionSb.isBlank()) View.GONE else View.VISIBLE
            binding.statefulText.visibility =
                if (item.description.isBlank()) View.GONE else View.VISIBLE
            binding.statefulText.setNormalText(item.description)
            // A null photo list clears the album through an empty list.
            binding.albumList.setImageUrls(item.photoLists?.map { it.url } ?: emptyList())
            updateGreet(binding.homeTeaseOrChatView, item)
            // Has to run after realPeopleView and tagInfoTv get their visibility, because it reads
            // both.
            binding.tagLayout.visibility =
                if (binding.realPeopleView.visibility == View.VISIBLE || binding.tagInfoTv.visibility == View.VISIBLE) View.VISIBLE else View.GONE

            UserDetailInfoManager.registerCallback("home_city", item.id, userInfoCallback)
        }

        /**
         * Does nothing when the holder has no item or the click comes too fast. Otherwise it opens
         * the profile and records the click with trackTab.
         */
        override fun onClick(v: View) {
            val data = currentItem ?: return
            if (ClickGuard.isFastClick(v)) {
                return
            }
            ActUserInfo.UserInfoLauncher(v.context, data.id, gender = data.gender).launch()
            Trackers.sendTrackData(HomeListItemClick(data.id, trackTab, 0))
        }

        /**
         * Every holder of this adapter gets the same texture instance.
         */
        override val videoTexture: VideoTexture get() = textureLazy.value
    }
}
