/*
 * Base RecyclerView holder for chat message rows, with a companion table that picks a holder class
 * for each message type. bindMessage takes a message and a SparseArray of callbacks keyed by
 * integer action codes. It sets the date header, the tip line, the status and system-notice icons,
 * and the avatar, content and status click handlers, and it registers attach/detach hooks. Tip
 * text is parsed from the message's JSON content and built into styled text off the main thread,
 * then applied on the main thread. The fields msg, showRead and supportType are set or read during
 * binding and while handling clicks, so subclasses and callers share them.
 */
package com.teltario.fjsh.view_holder

import androidx.core.content.ContextCompat as ActivityStarter
import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.device.AppContext
import com.teltario.fjsh.R
import com.teltario.fjsh.view_holder.Config as ViewHolderConfig
import com.teltario.fjsh.RouterComponent
import com.teltario.fjsh.bean.IMMessageContent
import com.teltario.fjsh.bean.MessageBean
import com.teltario.fjsh.bean.MessageConverter
import com.teltario.fjsh.bean.MessageStatus
import com.teltario.fjsh.bean.MessageType
import com.teltario.fjsh.bean.SystemNoticeNew
import com.teltario.fjsh.util.ChatTimeFormatter
import com.teltario.fjsh.util.HighlightAction
import com.teltario.fjsh.util.dpToPxInt
import com.teltario.fjsh.util.fetchImageSpan
import com.teltario.fjsh.util.gson
import com.teltario.fjsh.util.toViewLifecycleJob
import com.teltario.fjsh.view.UserHeadView
import com.quavatro.ingkee.base.utils.ProguardKeep
import com.quavatro.ingkee.mechanism.user.LoginManager
import click.ClickGuard
import lifecycle.ViewLifeOwner
import logging.Logger2
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tech.fenmeria.config.InkeConfig

/**
 * Subclasses supply the body of the row through buildContent and may override the attach, detach
 * and unbind hooks; the views below must exist in every subclass layout that reaches the code
 * using them.
 */
abstract class IMMessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ProguardKeep {

    /**
     * Each view is looked up once, on first access, and then cached for the life of the holder.
     */
    val date: Lazy<TextView> = lazy { itemView.findViewById<TextView>(R.id.date) }
    val avatar: Lazy<UserHeadView> = lazy { itemView.findViewById<UserHeadView>(R.id.avatar) }
    val content: Lazy<FrameLayout> = lazy { itemView.findViewById<FrameLayout>(R.id.content) }
    val error: Lazy<TextView> = lazy { itemView.findViewById<TextView>(R.id.error) }
    val status: Lazy<ImageView> = lazy { itemView.findViewById<ImageView>(R.id.status) }
    private val systemNoticeStatus: Lazy<ImageView> = lazy { itemView.findViewById<ImageView>(R.id.system_notice_status) }
    /**
     * Starts true for text-like types in bindMessage and is cleared again when the failure icon or
     * the system-notice icon is shown.
     */
    var showRead = false
    var msg: MessageBean? = null
    /**
     * Read at bind time and again when a click happens, so changing it after binding affects
     * clicks but not the icons already shown.
     */
    var supportType = true
    private val formatter = ChatTimeFormatter
    internal val lifeOwner = ViewLifeOwner(itemView)
    /**
     * Order matters: showRead is set before the status and notice checks that may clear it.
     * Returns this so the call can be chained.
     */
    open fun bindMessage(
        message: MessageBean,
        actions: SparseArray<(MessageBean) -> Unit>,
        factory: ((String) -> HighlightAction<*>)? = null
    ): IMMessageViewHolder {
        msg = message
        // Resets the per-view lifecycle owner so each binding starts fresh on a recycled holder.
        lifeOwner.reset()
        showRead = MessageConverter.isTextLikeType(message.type)
        // 时间源不同，这里做一下适配
        val dateView = date.value
        if (message.headerFlag) {
            dateView.visibility = View.VISIBLE
            val createData = message.createTime.toString()
            // A 13-digit value such as 1700000000000 is already in milliseconds; a 10-digit value
            // such as 1700000000 is in seconds and becomes 1700000000000 ms after multiplying by
            // 1000.
            val time = if (createData.length > 10) {//13位有毫秒的时间
                Date(message.createTime)
            } else {//10位无毫秒的时间
                Date(message.createTime * 1000)
            }
            dateView.text = formatter.formatDate(time)
        } else {
            dateView.visibility = View.GONE
            // Clearing the text keeps a recycled row from showing an old date while the view is
            // hidden.
            dateView.text = ""
        }
        handleTips(message, actions)
        // 头像、内容、状态图标的点击
        val listener = View.OnClickListener { v ->
            if (ClickGuard.isFastClick(v)) return@OnClickListener
            when (v.id) {
                R.id.avatar -> {
                    // Code 1 runs for the current user's own avatar and code 1024 for anyone
                    // else's. The actions array must hold every code used here, because the
                    // looked-up callback is invoked without a null check.
                    if (message.senderUserId == LoginManager.getUid()) {
                        actions.get(1).invoke(message)
                    } else {
                        actions.get(1024).invoke(message)
                    }
                }
                R.id.content -> {
                    // Code 4 opens content only while supportType is true at the moment of the
                    // tap.
                    if (supportType) actions.get(4).invoke(message)
                }
                R.id.status -> {
                    actions.get(2).invoke(message)
                }
                else -> {

                }
            }
        }
        // 发送失败或 deleteFlag 为 5 时显示状态图标
        val statusView = status.value
        // The icon appears for a local send failure or for deleteFlag 5, and only when the type is
        // supported. Showing it hides the read state.
        if ((message.messageStatus == MessageStatus.LOCAL_FAIL.ordinal || message.deleteFlag == 5) && supportType) {
            // Only the failure case gets a tappable icon (code 2); for deleteFlag 5 the icon is
            // shown without a new click handler.
            if (message.deleteFlag != 5) {
                statusView.setOnClickListener(listener)
            }
            statusView.visibility = View.VISIBLE
            showRead = false
        } else {
            statusView.visibility = View.GONE
        }
        val systemNoticeView = systemNoticeStatus.value
        // Only NORMAL messages are checked for a system notice. Content that fails to parse, or
        // that Gson turns into null, falls back to a reflectively created default SystemNoticeNew.
        if (message.messageStatus == MessageStatus.NORMAL.ordinal) {
            val notice: SystemNoticeNew = try {
                gson.fromJson(message.content, SystemNoticeNew::class.java)
            } catch (e: Exception) {
                if (InkeConfig.isTestFlavor) Logger2.f(e.toString())
                null
            } ?: Class.forName(SystemNoticeNew::class.java.name).newInstance() as SystemNoticeNew
            if (notice.system_notice.is_show) {
                systemNoticeView.visibility = View.VISIBLE
                showRead = false
            } else {
                systemNoticeView.visibility = View.GONE
            }

        } else {
            systemNoticeView.visibility = View.GONE
        }
        // 绑定基础交互事件
        avatar.value.setOnClickListener(listener)
        val contentView = content.value
        contentView.setOnClickListener(listener)
        // Long press sends code 16 when the type is supported. It returns true either way, so the
        // long press is always consumed.
        contentView.setOnLongClickListener { v ->
            if (supportType) {
                actions.get(16).invoke(message)
            }
            true
        }
        // 允许继承方处理 attach/detach
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                onViewAttached(message)
            }

            override fun onViewDetachedFromWindow(v: View) {
                itemView.removeOnAttachStateChangeListener(this)
                onViewDetached(message)
            }
        })

        return this
    }

    /**
     * Hook for subclasses; runs each time the row's view is attached to a window after binding.
     */
    open fun onViewAttached(message: MessageBean) {}

    open fun unbindMessage(message: MessageBean) {

    }

    /**
     * Drops the click handlers set in bindMessage.
     */
    open fun unbindContent(data: MessageBean? = null) {
        avatar.value.setOnClickListener(null)
        content.value.setOnClickListener(null)
        content.value.setOnLongClickListener(null)
        status.value.setOnClickListener(null)
    }

    open fun onViewDetached(message: MessageBean) {}

    /**
     * Subclasses add their type-specific views into the content frame passed here.
     */
    abstract fun buildContent(layout: FrameLayout)

    companion object {
        // Keys are signed type values: positive keys map to Out-named holder classes and negative
        // keys to In-named ones. A type with no entry for one sign has no holder for that
        // direction here.
        val Config = SparseArray<ViewHolderConfig>().apply {
            put(MessageType.TEXT.value, ViewHolderConfig(MessageType.TEXT.value, IMOutTextMsgVH::class.java))
            put(-MessageType.TEXT.value, ViewHolderConfig(-MessageType.TEXT.value, IMInTextMsgVH::class.java))
            put(MessageType.IMAGE.value, ViewHolderConfig(MessageType.IMAGE.value, IMOutImageMsgVH::class.java))
            put(-MessageType.IMAGE.value, ViewHolderConfig(-MessageType.IMAGE.value, IMInImageMsgVH::class.java))
            put(MessageType.VOICE.value, ViewHolderConfig(MessageType.VOICE.value, IMOutVoiceMsgVH::class.java))
            put(-MessageType.VOICE.value, ViewHolderConfig(-MessageType.VOICE.value, IMInVoiceMsgVH::class.java))
            put(MessageType.GIFT.value, ViewHolderConfig(MessageType.GIFT.value, IMOutGiftMsgVH::class.java))
            put(-MessageType.GIFT.value, ViewHolderConfig(-MessageType.GIFT.value, IMInGiftMsgVH::class.java))
            // LINK and VIDEO_LINK reuse the plain text holders.
            put(MessageType.LINK.value, ViewHolderConfig(MessageType.LINK.value, IMOutTextMsgVH::class.java))
            put(-MessageType.LINK.value, ViewHolderConfig(-MessageType.LINK.value, IMInTextMsgVH::class.java))
            put(MessageType.RED_PACKET.value, ViewHolderConfig(MessageType.RED_PACKET.value, IMOutRedPacketMsgVH::class.java))
            put(-MessageType.RED_PACKET.value, ViewHolderConfig(-MessageType.RED_PACKET.value, IMInRedPacketMsgVH::class.java))
            put(MessageType.TIPS.value, ViewHolderConfig(MessageType.TIPS.value, IMOutTipsMsgVH::class.java))
            put(-MessageType.TIPS.value, ViewHolderConfig(-MessageType.TIPS.value, IMInTipsMsgVH::class.java))
            put(MessageType.VIDEO_LINK.value, ViewHolderConfig(MessageType.VIDEO_LINK.value, IMOutTextMsgVH::class.java))
            put(-MessageType.VIDEO_LINK.value, ViewHolderConfig(-MessageType.VIDEO_LINK.value, IMInTextMsgVH::class.java))
            put(MessageType.TEASE_GIFT.value, ViewHolderConfig(MessageType.TEASE_GIFT.value, IMOutTeaseGiftMsgVH::class.java))
            put(-MessageType.TEASE_GIFT.value, ViewHolderConfig(-MessageType.TEASE_GIFT.value, IMInTeaseGiftMsgVH::class.java))
            put(MessageType.LUCK_GIFT.value, ViewHolderConfig(MessageType.LUCK_GIFT.value, IMOutLuckGiftMsgVH::class.java))
            put(-MessageType.LUCK_GIFT.value, ViewHolderConfig(-MessageType.LUCK_GIFT.value, IMInLuckGiftMsgVH::class.java))
            put(MessageType.TEXT_IMAGE_JUMP.value, ViewHolderConfig(MessageType.TEXT_IMAGE_JUMP.value, IMOutTextImageJumpMsgVH::class.java))
            put(-MessageType.TEXT_IMAGE_JUMP.value, ViewHolderConfig(-MessageType.TEXT_IMAGE_JUMP.value, IMInTextImageJumpMsgVH::class.java))
            put(MessageType.TEXT_IMAGE.value, ViewHolderConfig(MessageType.TEXT_IMAGE.value, IMOutTextImageMsgVH::class.java))
            put(-MessageType.TEXT_IMAGE.value, ViewHolderConfig(-MessageType.TEXT_IMAGE.value, IMInTextImageMsgVH::class.java))
            // TIPS_NO_REPLY is registered only under its negative key, and TIPS_VIDEO_INVITE only
            // under its positive key.
            put(-MessageType.TIPS_NO_REPLY.value, ViewHolderConfig(-MessageType.TIPS_NO_REPLY.value, IMInNoReplyTipVH::class.java))
            put(MessageType.TIPS_VIDEO_INVITE.value, ViewHolderConfig(MessageType.TIPS_VIDEO_INVITE.value, IMOutVideoInviteTipVH::class.java))
            //互动消息
            put(-MessageType.EMOTICONS.value, ViewHolderConfig(-MessageType.EMOTICONS.value, IMInEmotionMsgVH::class.java))
            put(MessageType.EMOTICONS.value, ViewHolderConfig(MessageType.EMOTICONS.value, IMOutEmotionMsgVH::class.java))

            put(-MessageType.CONFESSION.value, ViewHolderConfig(-MessageType.CONFESSION.value, IMInConfessionMsgVH::class.java))
            put(MessageType.CONFESSION.value, ViewHolderConfig(MessageType.CONFESSION.value, IMOutConfessionMsgVH::class.java))

            put(-MessageType.GUARD.value, ViewHolderConfig(-MessageType.GUARD.value, IMInGuardVH::class.java, true))

            put(-MessageType.SINGLE_BUTTON_MESSAGE.value, ViewHolderConfig(-MessageType.SINGLE_BUTTON_MESSAGE.value, IMInSingleBtnMsgVH::class.java, true))

            put(-MessageType.SYSTEM_MESSAGE_HAS_BG.value, ViewHolderConfig(-MessageType.SYSTEM_MESSAGE_HAS_BG.value, IMInSystemMsgHasBgVH::class.java, true))
            // Both signs of SYSTEM_MESSAGE_HAS_BG map to the same holder class.
            put(MessageType.SYSTEM_MESSAGE_HAS_BG.value, ViewHolderConfig(MessageType.SYSTEM_MESSAGE_HAS_BG.value, IMInSystemMsgHasBgVH::class.java, true))
            //美食聊天
            put(-MessageType.GOURMET_SET_MEAL.value, ViewHolderConfig(-MessageType.GOURMET_SET_MEAL.value, IMInGourmetSetMealVH::class.java))
            put(MessageType.GOURMET_SET_MEAL.value, ViewHolderConfig(MessageType.GOURMET_SET_MEAL.value, IMOutGourmetSetMealVH::class.java))

            put(-MessageType.CUSTOMER_GIFT.value, ViewHolderConfig(-MessageType.CUSTOMER_GIFT.value, IMInLetterVH::class.java))
            put(MessageType.CUSTOMER_GIFT.value, ViewHolderConfig(MessageType.CUSTOMER_GIFT.value, IMOutLetterVH::class.java))
            put(-MessageType.REQUIRE_GIFT.value, ViewHolderConfig(-MessageType.REQUIRE_GIFT.value, IMInRequireGiftVH::class.java))
            put(MessageType.REQUIRE_GIFT.value, ViewHolderConfig(MessageType.REQUIRE_GIFT.value, IMOutRequireGiftVH::class.java))
            // VIDEO_TIP and STICKY_TIP are registered only under their positive keys.
            put(
                MessageType.VIDEO_TIP.value,
                ViewHolderConfig(MessageType.VIDEO_TIP.value, VHFreeVideoTip::class.java, true)
            )
            put(
                MessageType.STICKY_TIP.value,
                ViewHolderConfig(MessageType.STICKY_TIP.value, VHStickyTip::class.java, true)
            )

        }
    }

    /**
     * Clickable span for a highlighted phrase. It reads the page name from its link and either
     * runs one of the array's callbacks or opens the link through the router.
     */
    class ActionLinkSpan(
        val param: String,
        val actions: SparseArray<(MessageBean) -> Unit>,
        val message: MessageBean,
        val color: Int
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            if (ClickGuard.isFastClick(widget)) return
            // Each known page name maps to a fixed action code, and that code must be present in
            // actions.
            when (RouterComponent.getPnameFromUrl(param)) {
                "call" -> {
                    actions.get(32).invoke(message)
                }
                "inviteVerify" -> {
                    actions.get(64).invoke(message)
                }
                "videocall" -> {
                    actions.get(128).invoke(message)//视频
                }
                "charge" -> {
                    actions.get(256).invoke(message)
                }
                "im" -> {
                    // 32 * 32 * 32 is action code 32768.
                    actions.get(32 * 32 * 32).invoke(message)
                }
                "uploadlog" -> {
                    actions.get(2048).invoke(message)
                }
                "headFrame" -> {
                    // 32 * 32 * 32 * 8 is action code 262144.
                    actions.get(32 * 32 * 32 * 8).invoke(message)//头像框
                }
                "goTaskCenter" -> {
                    actions.get(512).invoke(message)//goTaskCenter
                }
                "guard" -> {
                    actions.get(4096).invoke(message)//guard
                }
                else -> {
                    // Any other page name is opened as a link with the application context, not
                    // the row's context.
                    val application = AppContext.getApplication()
                    RouterComponent.launchLink(application, param, false)
                }
            }
        }

        /**
         * The link takes the given color and drops the default underline.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.color = color
            ds.isUnderlineText = false
        }

    }


    /**
     * Builds the tip line as styled text: an optional leading image, then the tips text, then
     * colored or clickable spans over each highlight phrase.
     */
    private suspend fun buildSpannable(message: MessageBean, actions: SparseArray<(MessageBean) -> Unit>): CharSequence {
        val content = try {
            gson.fromJson(message.content, IMMessageContent::class.java)
        } catch (e: Exception) {
            if (InkeConfig.isTestFlavor) Logger2.f(e.toString())
            null
        } ?: Class.forName(IMMessageContent::class.java.name).newInstance() as IMMessageContent
        val highlight = content.highlight
        val tips = content.tips
        val links = content.links
        val tipsImg = content.tipsImg
        val spannable = SpannableStringBuilder()
        // A blank tipsImg adds nothing. If no image span comes back, the "[img]" placeholder and
        // its trailing space are left out as well.
        if (!tipsImg.isBlank()) {
            val size = dpToPxInt(20)
            val imgSpan = fetchImageSpan(tipsImg, size)
            if (null != imgSpan) spannable.append("[img]", imgSpan, SPAN_EXCLUSIVE_EXCLUSIVE).append(" ")
        }
        spannable.append(tips)
        // Without highlight phrases the text is returned with no color spans.
        if (highlight.isEmpty()) return spannable

        val color = ActivityStarter.getColor(context, R.color.outmessage)
        val colorLink = ActivityStarter.getColor(context,  R.color.color_FFFFA50D)
        // Links are used only when there is exactly one link per highlight. If the counts differ,
        // every highlight gets the plain color instead.
        val linkGroup = highlight.size == links.size
        // Each search starts after the previous match, so repeated phrases are matched in order.
        var startAt = 0
        highlight.forEachIndexed { index, str ->
            if (TextUtils.isEmpty(str)) return@forEachIndexed
            // 从上一个高亮之后继续查找
            startAt = spannable.indexOf(str, startAt).run {
                if (this >= 0 && this < spannable.length) {
                    val start = this
                    val end = this + str.length
                    val link = if (linkGroup) links[index] else ""
                    // A blank link gives a plain color span; otherwise the phrase becomes an
                    // ActionLinkSpan in the link color.
                    if (link.isBlank()) {
                        val span = ForegroundColorSpan(color)
                        spannable.setSpan(span, start, end, SPAN_EXCLUSIVE_EXCLUSIVE)
                    } else {
                        spannable.setSpan(ActionLinkSpan(link, actions, message, colorLink), start, end, SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
                // The next search starts one character past the start of this match, not past its
                // end.
                this + 1
            }
        }
        return spannable
    }

    /**
     * Shows the tip line below the message. It is hidden when the parsed tips are blank or the
     * type is unsupported, and built asynchronously otherwise.
     */
    open fun handleTips(message: MessageBean, actions: SparseArray<(MessageBean) -> Unit>) {
        val content = try {
            gson.fromJson(message.content, IMMessageContent::class.java)
        } catch (e: Exception) {
            if (InkeConfig.isTestFlavor) Logger2.f(e.toString())
            null
        } ?: Class.forName(IMMessageContent::class.java.name).newInstance() as IMMessageContent
        val tips = content.tips
        val errView = error.value
        if (tips.isBlank() || !supportType) {
            errView.visibility = View.GONE
            errView.text = ""
        } else {
            errView.visibility = View.VISIBLE
            // The text is built on the Default dispatcher and applied to the view on Main. The job
            // is handed to toViewLifecycleJob along with itemView.
            CoroutineScope(Dispatchers.Default).launch {
                val spannable = buildSpannable(message, actions)
                withContext(Dispatchers.Main) {
                    Logger2.e("MsgVH", "handleTips error: $spannable")
                    errView.text = spannable
                    // LinkMovementMethod lets the ClickableSpans receive taps, and a transparent
                    // highlight color stops a tinted background from showing when a link is
                    // pressed.
                    errView.movementMethod = LinkMovementMethod.getInstance()
                    errView.highlightColor = Color.TRANSPARENT
                }
            }.toViewLifecycleJob(itemView)
        }
    }

    /**
     * The item view's context; buildSpannable uses it to resolve span colors.
     */
    val context: Context
        get() = itemView.context
}
