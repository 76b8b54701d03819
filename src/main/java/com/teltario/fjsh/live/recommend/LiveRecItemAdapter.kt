/*
 * Binds a mixed list of live recommendation cards and banner rows to one card layout, switching
 * between the content group and the embedded LiveBannerView by the item's type on every bind.
 * Recommendation cards get corner radii and a rank icon from their position, and load their images
 * through Fresco hierarchies. Their clicks and long clicks go to the two listener properties, and
 * a click first sends a LiveRecClick track. setItems recomputes selectedPosition from the new list
 * before the base adapter stores it.
 */
package com.teltario.fjsh.live.recommend

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.teltario.fjsh.R
import com.teltario.fjsh.live.LiveRecommendResult
import com.teltario.fjsh.live.NumberFormatter
import com.teltario.fjsh.live.track.LiveRecClick
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.util.setImageUrl
import com.teltario.fjsh.util.setTypefaceFromAssets
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams
import com.quavatro.ingkee.base.ui.view.BaseListAdapter
import com.quavatro.ingkee.base.ui.view.BaseViewHolder
import com.quavatro.ingkee.mechanism.track.Trackers
import app.ui.binding.LiveBannerCardBinding

class LiveRecItemAdapter :
    BaseListAdapter<LiveRecItemAdapter.ItemViewHolder, LiveRecItem>() {
    var selectedPosition = -1
    var itemClickListener: ((LiveRecItem) -> Unit)? = null
    var itemLongClickListener: ((LiveRecItem) -> Unit)? = null

    override fun setItems(items: Collection<LiveRecItem>?) {
        updateSelectedPosition(items)
        super.setItems(items)
    }

    /**
     * Read from the user repository once, on first use, and kept for the adapter's lifetime; it
     * only picks the failure image.
     */
    val isMale by lazy {
        UserModelRepositoryGlue.getInstance()
            .getOrLoadUser()?.isMale == true
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = LiveBannerCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    fun updateSelectedPosition(items: Collection<LiveRecItem?>?) {
        // An empty or null list returns early and keeps the previous selectedPosition.
        if (items.isNullOrEmpty()) {
            return
        }
        // Points at the first banner item, or -1 when there is none
        items.forEachIndexed { index, item ->
            if (item is BannersState) {
                selectedPosition = index
                // This return leaves updateSelectedPosition itself, since forEachIndexed is
                // inline; for [card, card, banner] the result is 2.
                return
            }
        }
        selectedPosition = -1
    }

    inner class ItemViewHolder(val binding: LiveBannerCardBinding) :
        BaseViewHolder<LiveRecItem>(binding.root) {
        override fun bind(item: LiveRecItem, position: Int) {
            val isRecommend = item is LiveRecommendResult
            // Both visibilities are reset on every bind because holders are reused across item
            // types.
            binding.contentGroup.visibility = if (isRecommend) View.VISIBLE else View.GONE
            val isBanner = item is BannersState
            binding.bannerView.visibility =
                if (isBanner && item.banners.isNotEmpty()) View.VISIBLE else View.GONE
            if (isRecommend) {
                val defaultAvatarRes =
                    if (isMale) R.mipmap.pic_cov_default else R.mipmap.pic_cov_default_w
                // Outer corners of the two-column grid get the larger radius
                val largeRadius = 8f
                val smallRadius = 2f
                // Radii are ordered top-left, top-right, bottom-right, bottom-left as
                // RoundingParams.fromCornersRadii takes them; positions 0 and 1 are checked first,
                // so in a two-item list neither bottom corner is enlarged.
                val borderRadii = when (position) {
                    0 -> {
                        floatArrayOf(largeRadius, smallRadius, smallRadius, smallRadius)
                    }
                    1 -> {
                        floatArrayOf(smallRadius, largeRadius, smallRadius, smallRadius)
                    }
                    else -> {
                        when (position) {
                            // items is the adapter's list; with six items position 4 gets the
                            // large bottom-left corner and position 5 the large bottom-right.
                            items.size - 2 -> {
                                floatArrayOf(smallRadius, smallRadius, smallRadius, largeRadius)
                            }
                            items.size - 1 -> {
                                floatArrayOf(smallRadius, smallRadius, largeRadius, smallRadius)
                            }
                            else -> {
                                floatArrayOf(smallRadius, smallRadius, smallRadius, smallRadius)
                            }
                        }
                    }
                }
                val hierarchy = GenericDraweeHierarchyBuilder(binding.root.resources)
                    .setFailureImage(defaultAvatarRes)
                    .setFailureImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                    .setRoundingParams(
                        RoundingParams.fromCornersRadii(
                            borderRadii[0],
                            borderRadii[1],
                            borderRadii[2],
                            borderRadii[3]
                        )
                    )
                    .setProgressBarImage(R.mipmap.pic_cov_def)
                    .setProgressBarImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE)
                    .build()
                binding.photoImage.hierarchy = hierarchy
                binding.photoImage.setImageUrl(item.image)
                // Positions 0 and 1 have their own rank icons; every later position shares one.
                val iconRes = when (position) {
                    0 -> R.drawable.icon_top_one
                    1 -> R.drawable.icon_top_two
                    else -> R.drawable.icon_top
                }
                binding.iconImage.setImageResource(iconRes)
                // Falls back to the uid followed by a fixed suffix when there is no title.
                binding.countText.text = (item.title ?: "${item.uid}正在直播")
                binding.titleText.text = item.charm?.level.toString()
                binding.titleText.setTypefaceFromAssets(
                    binding.titleText.context.assets,
                    "DIN_Alternate_Bold.ttf"
                )
                binding.subtitleText.visibility =
                    if (item.location.isNullOrEmpty()) View.GONE else View.VISIBLE
                binding.subtitleText.text = (item.location)
                binding.priceText.text = NumberFormatter.formatIntCount(item.popularity)
                binding.priceText.setTypefaceFromAssets(
                    binding.priceText.context.assets,
                    "DIN_Alternate_Bold.ttf"
                )
                binding.coverImage.setImageURI(item.charm?.image ?: "")
                binding.root.setOnClickListener {
                    // The track is sent before itemClickListener runs, and is sent even when no
                    // listener is set.
                    Trackers.sendTrackData(
                        LiveRecClick(
                            1,
                            item.uid.toString(),
                            item.sessionId.toString(),
                            "",
                            0
                        )
                    )
                    itemClickListener?.invoke(item)
                }
                binding.root.setOnLongClickListener {
                    itemLongClickListener?.invoke(item)
                    // Returning true consumes the long press, so no click follows it.
                    true
                }
            } else if (isBanner) {
                // type is set before setData so clicks on these banners also send the extra
                // LiveRecClick track.
                binding.bannerView.type = "live"
                binding.bannerView.setData(item.banners)
                // Listeners are cleared so a holder that last showed a recommendation card does
                // not keep its click handlers.
                binding.root.setOnClickListener(null)
                binding.root.setOnLongClickListener(null)
            }
        }
    }
}
