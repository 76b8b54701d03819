/*
 * Fills each confession-wall list row from a ConfessionWallModel: portraits, nicknames, time, a
 * gift line, a gift icon loaded in a coroutine and a bundled SVGA effect. The adapter only
 * inflates the row binding. All item work happens in the holder's bind, which can run many times
 * on one holder, so the holder keeps its running icon job as its only state.
 */
package com.teltario.fjsh.confessionwall.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ProfileHeaderBinding3
import com.teltario.fjsh.confessionwall.http.ConfessionWallModel
import com.teltario.fjsh.util.lifecycleScopeOf
import com.teltario.fjsh.util.setImageUrl
import com.galleza.svgaplayer.SvgaLoaders
import com.galleza.svgaplayer.request.SvgaRequest
import com.galleza.svgaplayer.util.Extensions
import com.quavatro.ingkee.base.ui.view.BaseListAdapter
import com.quavatro.ingkee.base.ui.view.BaseViewHolder
import com.quavatro.ingkee.mechanism.image.ImageDownloader
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConfessionItemAdapter: BaseListAdapter<ConfessionItemAdapter.ConfessionItemViewHolder,ConfessionWallModel>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConfessionItemViewHolder {
        val inflate = ProfileHeaderBinding3.inflate(LayoutInflater.from(parent.context), parent, false)
        return ConfessionItemViewHolder(inflate)
    }

    class ConfessionItemViewHolder( val binding: ProfileHeaderBinding3): BaseViewHolder<ConfessionWallModel>(binding.root) {

        private var iconJob: Job? = null

        override fun bind(item: ConfessionWallModel, position: Int) {
            binding.avatarImage.setImageUrl(item.sendUserInfo.portrait)
            binding.coverImage.setImageUrl(item.recvUserInfo.portrait)
            binding.nameText.text = item.sendUserInfo.nick
            binding.levelText.text = item.recvUserInfo.nick
            binding.fansText.text = item.time
            // Cancelling the earlier load keeps a slow icon for a previously bound item from
            // landing on this row after the holder is bound again.
            iconJob?.cancel()
            iconJob = binding.badgeImage.lifecycleScopeOf().launch {
                // The deferred is created already completed with the loaded bitmap, so await
                // returns it at once. The bitmap may be null, which the steps below handle.
                val def = CompletableDeferred(ImageDownloader.loadBitmap(item.giftInfo.giftIcon, false)).await()
                // Layout params and the bitmap are set on the main thread, as Android view changes
                // require.
                withContext(Dispatchers.Main) {
                    val layoutParams = binding.badgeImage.layoutParams as ConstraintLayout.LayoutParams
                    // 按图片原比例设置宽高比，图片为空时为 1:1
                    layoutParams.dimensionRatio = "${def?.width ?: 1}:${def?.height ?: 1}"
                    // Assigning the params back makes the view lay out again with the new ratio;
                    // for example, a 120×60 icon gives "120:60".
                    binding.badgeImage.layoutParams = layoutParams
                    def?.let { binding.badgeImage.setImageBitmap(it) }
                }
            }
            val svgaView = binding.effectView
            val loader = SvgaLoaders.loader(svgaView.context)
            val uri = Extensions.assetUri("svga/item_confession_wall.svga")
            // The animation comes from one fixed asset, so every row plays the same effect
            // whatever the item.
            loader.enqueue(SvgaRequest.Builder(svgaView.context).data(uri).target(svgaView).build())
            // For example, amount 3, giftType 1 and name Rose give "3个Rose"; any other giftType
            // uses "封".
            binding.descText.text = "${item.giftInfo.giftAmount}${if(item.giftInfo.giftType==1) "个" else "封"}${item.giftInfo.giftName}"
        }
    }
}
