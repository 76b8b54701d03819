/*
 * Handles a gift tap: a tease gift starts a greet and, on result 0, reloads message-gift info;
 * other gifts are sent with buzId 3, then show the bound gift's image animation and reload gift
 * info.
 */
package com.teltario.fjsh.view

import com.teltario.fjsh.base.BaseActivity
import com.teltario.fjsh.bean.GiftBean
import com.teltario.fjsh.manager.GreetManager
import com.teltario.fjsh.strategy.SendGiftStrategy
import com.teltario.fjsh.view.UserInfoView.GiftListVH
import com.teltario.fjsh.viewmodel.UserInfoViewModel

/** Handles a gift tap: greets for a tease gift, otherwise sends the gift and plays its animation. */
internal class GiftClickHandler(
    private val data: GiftBean,
    private val holder: GiftListVH.GiftViewHolder,
    private val viewModel: UserInfoViewModel
) : (GiftBean) -> Unit {
    override fun invoke(gift: GiftBean) {
        // The branch tests the bound data, while the gift actually sent is the invoke argument.
        if (data.isTeaseGift) {
            val context = holder.itemView.context
            GreetManager.startGreet(context, viewModel.tid, from = "199") {
                if (it == 0) {
                    viewModel.reqMessageGiftInfo()
                }
            }
        } else {
            gift.buzId = 3
            SendGiftStrategy.sendGift(viewModel.tid, gift, { result ->
                val activity = holder.itemView.context as? BaseActivity
                // The animation is skipped if the context is not a BaseActivity, but gift info
                // still reloads.
                if (activity != null) {
                    val d = GiftAnimDialog()
                    d.show2(activity, data.image)
                }
                viewModel.reqGiftInfo()
            })
        }
    }
}
