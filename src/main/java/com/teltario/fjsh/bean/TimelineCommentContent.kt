/*
 * Holds a comment's text and an optional reply target, and builds the CharSequences shown for it.
 * getName and getContent both check isReply; when it holds, they pass through replaySpannable,
 * which makes only the "@name" part clickable to open that user's profile through the given
 * activity. Parcel layout is the text, then a 0/1 flag, then the reply's own fields when the flag
 * is 1.
 */
package com.teltario.fjsh.bean

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import click.ClickGuard
import com.teltario.fjsh.base.BaseActivity
import com.teltario.fjsh.userinfo.ActUserInfo
import com.teltario.fjsh.util.limitLength
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * 评论
 */
data class TimelineCommentContent(
    val text: String,
    val reply: TimelineCommentReply? = TimelineCommentReply()
) : ProguardKeep, Parcelable {
    companion object {
        @JvmField
        val CREATOR = TimelineCommentContentCreator()
    }

    /**
     * Reads text, then the presence flag, mirroring writeToParcel.
     */
    class TimelineCommentContentCreator : Parcelable.Creator<TimelineCommentContent> {
        override fun createFromParcel(parcel: Parcel) = TimelineCommentContent(
            parcel.readString()!!,
            if (parcel.readInt() != 0) {
                TimelineCommentReply.CREATOR.createFromParcel(parcel)
            } else {
                null
            }
        )

        override fun newArray(size: Int): Array<TimelineCommentContent?> = arrayOfNulls(size)

    }

    /**
     * For a reply, gives pref run through limitLength(…, 8) plus "回复", followed by a clickable "@"
     * and the reply nick; otherwise only the limited pref. Only the nick is used here, never the
     * alias.
     */
    fun getName(pref: String, activity: BaseActivity? = null): CharSequence {
        return if (isReply()) {
            replaySpannable(
                "${limitLength(pref, 8)}回复",
                "@${limitLength(reply?.nick ?: "", 8)}",
                "",
                activity
            )
        } else limitLength(pref, 8)
    }

    fun getContent(activity: BaseActivity? = null): CharSequence {
        return if (isReply()) {
            val name = if (reply?.alias.isNullOrBlank())
                reply?.nick else reply?.alias
            replaySpannable("回复", "@${limitLength(name?:"", 8)}", "：$text", activity)
        } else {
            text
        }
    }

    /**
     * Needs a non-null reply, a uid above 0 and a non-blank nick; the default
     * TimelineCommentReply() has uid 0, so a comment built with the default reply is not a reply.
     */
    private fun isReply() = (reply?.uid ?: 0) > 0 && !reply?.nick.isNullOrBlank()

    /**
     * pref and surf stay plain text; SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing over
     * surf when it is appended after.
     */
    private fun replaySpannable(
        pref: String,
        text: String,
        surf: String,
        activity: BaseActivity? = null
    ): CharSequence {
        val sb = SpannableStringBuilder()
        sb.append(pref)
        // Tapping the replied user's name opens their profile
        sb.append(text, object : ClickableSpan() {
            override fun onClick(widget: View) {
                // ClickGuard.isFastClick on the widget skips a tap, keeping repeated quick taps
                // from launching the profile more than once.
                if (ClickGuard.isFastClick(widget)) return
                // With no activity, tapping does nothing.
                activity?.let {
                    // Opens the profile of the replied user; uid 0 is passed if reply is null.
                    ActUserInfo.UserInfoLauncher(
                        it,
                        reply?.uid ?: 0
                    ).launch()
                }
            }

            // Recolors the clickable text and drops the default link underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#FFC98DF9")
                ds.isUnderlineText = false
            }
        }, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sb.append(surf)
        return sb
    }

    /**
     * Text limited through limitLength with 50.
     */
    fun getContentLimit() = limitLength(text, 50)

    override fun describeContents() = 0
    /**
     * Compares text and the whole reply, so two contents are equal only when their reply uid, nick
     * and alias also match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is TimelineCommentContent) return false

        if (text != other.text) return false
        if (reply != other.reply) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + (reply?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeString(text)
        if (reply == null) {
            // Flag read by the creator to decide whether reply fields follow.
            out.writeInt(0)
        } else {
            out.writeInt(1)
            reply.writeToParcel(out, flag)
        }
    }

}
