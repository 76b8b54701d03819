/*
 * Renders an incoming guard invitation message whose JSON body selects one of two card layouts.
 * buildContent inflates the view binding into the content frame and keeps it in binding.
 * bindMessage parses message.content on every bind and fills either the pending invitation card,
 * whose two buttons forward the message to caller-supplied actions, or the answered card. The
 * actions array is shared with the two click listener classes, which look up fixed keys in it.
 */
package com.teltario.fjsh.view_holder

import android.graphics.Color
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import click.ClickGuard
import com.teltario.fjsh.R
import com.teltario.fjsh.bean.IMGuardContentNew
import com.teltario.fjsh.bean.MessageBean
import com.teltario.fjsh.util.HighlightAction
import com.teltario.fjsh.util.getGson
import androidx.core.content.ContextCompat as ActivityStarter
import app.ui.binding.ProfileDetailBinding3
import logging.Logger2
import tech.fenmeria.config.InkeConfig

class IMInGuardVH(itemView: View) : IMIncomingMessageViewHolder(itemView) {

    /**
     * Null until buildContent runs; bindMessage returns early while it is null.
     */
    private var binding: ProfileDetailBinding3? = null

    override fun buildContent(content: FrameLayout) {
        val binding =
            ProfileDetailBinding3.inflate(LayoutInflater.from(content.context), content, true)
        this.binding = binding

        // Status, avatar and error come from the base holder and are hidden for every guard
        // message.
        status.value.isVisible = false
        avatar.value.isVisible = false
        error.value.isVisible = false

    }

    override fun bindMessage(
        message: MessageBean,
        actions: SparseArray<(MessageBean) -> Unit>,
        highlightFactory: ((String) -> HighlightAction<*>)?
    ): IMMessageViewHolder {
        super.bindMessage(message, actions, highlightFactory)
        content.value.setBackgroundColor(Color.TRANSPARENT)

        if (binding == null) return this

        // Fall back to an empty instance when the JSON cannot be parsed
        val newContent = try {
            getGson().fromJson(message.content, IMGuardContentNew::class.java)
        } catch (e: Exception) {
            if (InkeConfig.isTestFlavor) Logger2.logError(e.toString())
            null
        } ?: Class.forName(IMGuardContentNew::class.java.name).newInstance() as IMGuardContentNew
        // binding is a mutable property, so the null check above does not smart-cast it and !! is
        // required.
        with(binding!!) {
            val gson = newContent.guardContent
            icon.setImageURI(gson.bg_url)
            // An invite_status of 0 shows the pending card with accept and reject buttons; any
            // other value shows the answered card.
            if (gson.invite_status == 0) {
                bottomCard.isVisible = true
                topCard.isVisible = false

                statusText.text = gson.title1
                hintText.text = gson.title2
                timeText.text = gson.left_button_content
                priceText.text = gson.right_button_content
                nameText.text = gson.need_gold

                cover.setImageURI(gson.left_button_icon_url)
                badge.setImageURI(gson.right_button_icon_url)

                // New listeners are created on each bind, and setOnClickListener replaces the
                // earlier ones, so a reused row acts on the message bound last.
                val acceptListener = GuardAcceptClickListener(
                    actions, message
                )
                line.setOnClickListener(acceptListener)

                val rejectListener = GuardRejectClickListener(
                    actions, message
                )
                spacer.setOnClickListener(rejectListener)
            } else {
                bottomCard.isVisible = false
                topCard.isVisible = true

                countText.text = gson.title
                subtitleText.text = gson.content
                titleText.text = gson.center_button_content
                avatar.setImageURI(gson.center_button_icon_url)

                // An is_accept of 0 uses the bg_badge_unle background and the pink colour
                // resource; any other value uses the accept background and a fixed ARGB colour.
                if (gson.is_accept == 0) {
                    emptyView.background = context.getDrawable(R.drawable.bg_badge_unle)
                    titleText.setTextColor(ActivityStarter.getColor(context, R.color.pink))
                } else {
                    emptyView.background = context.getDrawable(R.drawable.bg_badge_accept)
                    titleText.setTextColor(0xFFFF6682.toInt())
                }
            }
        }
        return this
    }

    // Runs the action stored under key 8192 unless the click is a rapid repeat
    class GuardAcceptClickListener(
        val actions: SparseArray<(MessageBean) -> Unit>,
        val message: MessageBean
    ) : View.OnClickListener {
        /**
         * actions must hold an entry under this key. SparseArray returns null for a missing key,
         * and invoking that null throws a NullPointerException.
         */
        override fun onClick(v: View) {
            if (ClickGuard.isFastDoubleClick(v)) {
                return
            }
            actions[8192].invoke(message)
        }
    }

    // Runs the action stored under key 16384 unless the click is a rapid repeat
    class GuardRejectClickListener(
        val actions: SparseArray<(MessageBean) -> Unit>,
        val message: MessageBean
    ) : View.OnClickListener {
        /**
         * A click that ClickGuard reports as a fast double click on v is dropped without calling
         * any action.
         */
        override fun onClick(v: View) {
            if (ClickGuard.isFastDoubleClick(v)) {
                return
            }
            actions[16384].invoke(message)
        }
    }
}
