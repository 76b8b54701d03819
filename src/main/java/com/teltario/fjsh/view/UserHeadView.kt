package com.teltario.fjsh.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.widget.FrameLayout
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.teltario.fjsh.R

/**
 * A user's round avatar with the user's head frame drawn over it. The frame is the animated one
 * (headframe_dyurl) when the user has it, else the static one (headframe_url); with a frame the
 * avatar shrinks inside it. An empty portrait shows the default avatar of the user's gender
 * (gender 1 is male).
 */
class UserHeadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var uid: Int = 0
        private set

    private val avatarView = SimpleDraweeView(context)
    private val frameView = SimpleDraweeView(context)
    private var hasFrame = false

    init {
        avatarView.hierarchy.roundingParams = RoundingParams.asCircle()
        addView(avatarView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(frameView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun bindUser(uid: Int, portrait: String?, frameUrl: String?, frameDyUrl: String?, gender: Int) {
        this.uid = uid
        val placeholder = if (gender == 1) R.mipmap.ic_avatar_default_male else R.mipmap.ic_avatar_default_female
        avatarView.hierarchy.setPlaceholderImage(placeholder)
        avatarView.hierarchy.setFailureImage(placeholder)
        avatarView.setImageURI(if (portrait.isNullOrBlank()) null else Uri.parse(portrait))

        val frame = if (!frameDyUrl.isNullOrBlank()) frameDyUrl else frameUrl
        val lp = avatarView.layoutParams as LayoutParams
        hasFrame = !frame.isNullOrBlank()
        if (!hasFrame) {
            frameView.setImageURI(null as Uri?)
            lp.setMargins(0, 0, 0, 0)
        } else {
            frameView.controller = Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse(frame))
                .setAutoPlayAnimations(true)
                .setOldController(frameView.controller)
                .build()
            val inset = minOf(width, height) * FRAME_INSET / 100
            lp.setMargins(inset, inset, inset, inset)
        }
        avatarView.layoutParams = lp
    }

    fun bindAvatar(uid: Int, portrait: String?, frameUrl: String?, frameDyUrl: String?, gender: Int) =
        bindUser(uid, portrait, frameUrl, frameDyUrl, gender)

    fun setUserInfo(uid: Int, portrait: String?, frameUrl: String?, frameDyUrl: String?, gender: Int) =
        bindUser(uid, portrait, frameUrl, frameDyUrl, gender)

    fun setUserHead(uid: Int, portrait: String?, frameUrl: String?, frameDyUrl: String?, gender: Int) =
        bindUser(uid, portrait, frameUrl, frameDyUrl, gender)

    fun bindUserHead(uid: Int, portrait: String?, frameUrl: String?, frameDyUrl: String?, gender: Int) =
        bindUser(uid, portrait, frameUrl, frameDyUrl, gender)

    /** Binds the portrait and frames of the user already shown (keeps [uid]). */
    fun bindHead(portrait: String?, frameUrl: String?, frameDyUrl: String?, gender: Int) =
        bindUser(uid, portrait, frameUrl, frameDyUrl, gender)

    /** The official account's head: its icon, no frame. */
    fun showSystemHead() {
        bindUser(0, null, null, null, 1)
        avatarView.setImageURI(Uri.parse("res://" + context.packageName + "/" + R.mipmap.icon_official_user))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val lp = avatarView.layoutParams as LayoutParams
        if (hasFrame) {
            val inset = minOf(w, h) * FRAME_INSET / 100
            if (lp.leftMargin != inset) {
                lp.setMargins(inset, inset, inset, inset)
                post { avatarView.layoutParams = lp }
            }
        }
    }

    companion object {
        /** Percent of the view's size that a head frame takes on each side. */
        private const val FRAME_INSET = 15

        /** The default avatar image, as a URI the image loaders take. */
        @JvmStatic
        fun getDefaultAvatar(context: Context): String =
            "res://" + context.packageName + "/" + R.mipmap.ic_avatar_default_male
    }
}
