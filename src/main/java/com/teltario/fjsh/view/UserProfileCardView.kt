/*
 * A card that shows one user's profile summary and up to four album photos in a horizontal row.
 * bindUser fills the texts, badges and head, and remembers the user so that a card click can open
 * that user's info page and send a click track. bindPhotos sizes the row from the screen width and
 * feeds the trimmed list to a lazily created adapter. Each photo cell opens a full-screen preview
 * of its holder's list, starting at the photo that was tapped.
 */
package com.teltario.fjsh.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import click.ClickGuard
import com.teltario.fjsh.IKPhotoPresent
import com.teltario.fjsh.ImageItem
import com.teltario.fjsh.R
import com.teltario.fjsh.repository.entity.UserPhotoEntity
import com.teltario.fjsh.track.UserProfileCardClickTrack
import com.teltario.fjsh.userinfo.ActUserInfo
import com.teltario.fjsh.util.dpToPxInt
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams
import com.quavatro.ingkee.entity.UserInfo
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView
import com.quavatro.ingkee.mechanism.track.Trackers
import app.ui.binding.UserProfileCardBinding as UserListBinding
import app.user.ageText
import display.ScreenUtils

class UserProfileCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {
    private val binding: UserListBinding
    /**
     * Created on the first bindPhotos and reused after that, so later binds only swap its list.
     */
    private val _albumAdapter = lazy { PhotoAdapter() }
    /**
     * Side length of each square photo: the screen width minus 46dp and four 14dp gaps, split four
     * ways. If dpToPxInt(102) gives 306 on a 1080px screen, each photo is (1080 - 306) / 4 = 193px
     * with integer division.
     */
    private val imageSize = lazy {
        val screenWidth = ScreenUtils.getScreenWidth(context)
        val paddingAllW = dpToPxInt(46 + 14 * 4)
        val imageWidth = screenWidth - paddingAllW
        imageWidth / 4
    }
    /**
     * Null until bindUser runs, and both getUid and the card click read it.
     */
    private var currentUser: UserInfo? = null

    init {
        binding = UserListBinding.inflate(LayoutInflater.from(context), this)
        setOnClickListener(this)
    }

    fun bindUser(user: UserInfo) {
        currentUser = user
        if (user.description.isNotEmpty()) {
            binding.countText.isVisible = true
            binding.countText.text = context.getString(R.string.profile_count, user.description)
        } else {
            binding.countText.isVisible = false
        }
        // Age text and job are appended as they are, and either part is skipped when empty, so an
        // empty title means both were empty.
        binding.titleText.text = buildString {
            if (user.ageText().isNotEmpty()) {
                append(user.ageText())
            }
            if (user.job.isNotEmpty()) {
                append("${user.job}")
            }
        }
        binding.ivRealName.isVisible = user.realNameStatus == 1
        binding.ivRealPeople.isVisible = user.isAuthentication
        binding.subtitleText.text = user.nickNotEmpty()
        binding.headView.bindHead(
            user.portrait,
            user.headframe_url,
            user.headframe_dyurl,
            user.gender
        )
    }

    fun bindPhotos(photos: List<UserPhotoEntity>?) {
        if (photos.isNullOrEmpty()) {
            binding.recyclerView.isVisible = false
        } else {
            binding.recyclerView.isVisible = true
            // The row height matches the photo side, so the row holds one line of square cells.
            binding.recyclerView.layoutParams.height = imageSize.value
            binding.recyclerView.layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL, false
            )
            _albumAdapter.value.apply {
                // Only the first four photos are shown, so seven photos become indices 0 to 3.
                setPhotos(photos.subList(0, photos.size.coerceAtMost(4)))
                binding.recyclerView.adapter = this
                notifyDataSetChanged()
            }
            // This is judged on the untrimmed list, not on the four photos shown.
            binding.groupMoreInfo.isVisible = photos.size >= 4
        }
    }

    fun getUid(): Int? {
        return currentUser?.id
    }

    /**
     * Holder for one cell. photos is the adapter's list at the time the holder is created, and it
     * is the set shown in the preview.
     */
    inner class PhotoViewHolder(
        private val root: LinearLayout,
        val photos: List<UserPhotoEntity>
    )
        : RecyclerView.ViewHolder(root), View.OnClickListener {
        private var currentUrl = ""

        init {
            itemView.setOnClickListener(this)
        }

        fun bindPhoto(photo: UserPhotoEntity, position: Int) {
            currentUrl = photo.url
            // Holders are recycled, so the old children are cleared before the spacer and photo
            // are rebuilt.
            root.removeAllViews()
            if (position != 0) {
                // 添加间隔
                root.addView(createSpacer())
            }
            root.addView(createPhotoView().apply {
                setImageURI(currentUrl)
            }
            )
        }

        /**
         * Builds a square drawee sized to imageSize, with 5dp rounded corners, a placeholder and
         * no fade-in.
         */
        private fun createPhotoView(): SafetySimpleDraweeView {
            return SafetySimpleDraweeView(itemView.context).apply {
                layoutParams = LinearLayout.LayoutParams(imageSize.value, imageSize.value)
                val builder = GenericDraweeHierarchyBuilder(resources)
                val roundingParams = RoundingParams()
                roundingParams.setCornersRadius(dpToPxInt(5).toFloat())
                builder.setRoundingParams(roundingParams)
                builder.setPlaceholderImage(R.mipmap.place_holder_profile_cd)
                builder.setFadeDuration(0)
                hierarchy = builder.build()
                setAdjustType(1)
            }
        }

        private fun createSpacer(): Space {
            return Space(itemView.context).apply {
                // A 4dp-wide spacer makes the gap between cells, and the first cell has none.
                layoutParams = LinearLayout.LayoutParams(dpToPxInt(4), 1)
            }
        }

        override fun onClick(v: View) {
            if (ClickGuard.isFastClick(v)) return
            // There is nothing to preview until bindPhoto has set a URL.
            if (currentUrl.isEmpty()) return

            openPreview(itemView.context, currentUrl, photos)
        }

        private fun openPreview(context: Context, url: String, photos: List<UserPhotoEntity>) {
            MsgImageView(context).apply {
                enableSaveImage = false
            }.let { test ->
                var currentIndex = 0
                // Maps each photo to a preview item and records the index whose URL matches the
                // tapped one. With duplicates the last match wins, and with no match the preview
                // starts at 0.
                val imageList = photos.mapIndexed { index, it ->
                    if (it.url == url) {
                        currentIndex = index
                    }
                    ImageItem().apply {
                        setUrl(it.url)
                        key = it.hashCode().toString()
                    }
                }
                IKPhotoPresent()
                    .attach(context, test)
                    .setFitsSystemWindows2(true)
                    .setPhotosAt(imageList, currentIndex)
                    .show()
            }
        }
    }

    inner class PhotoAdapter : RecyclerView.Adapter<PhotoViewHolder>() {

        private var photos: List<UserPhotoEntity>? = null
        fun setPhotos(list: List<UserPhotoEntity>) {
            photos = list
        }

        override fun getItemCount(): Int {
            return photos?.size ?: 0
        }

        /**
         * setPhotos must run before the adapter is attached, because creating and binding cells
         * dereference photos with !!; bindPhotos does this in that order.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
            return PhotoViewHolder(
                LinearLayout(parent.context).apply {
                    orientation = LinearLayout.HORIZONTAL
                },
                photos!!
            )
        }

        override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
            val photo = photos!![position]
            holder.bindPhoto(photo, position)
        }
    }

    override fun onClick(v: View) {
        if (ClickGuard.isFastClick(v)) return
        // Does nothing before bindUser. Otherwise it opens the user's info page and then sends the
        // click track.
        currentUser?.let {
            ActUserInfo.UserInfoLauncher(
                context = context,
                tid = it.id,
                gender = it.gender,
            ).launch()
            Trackers.sendTrackData(UserProfileCardClickTrack(it.id))
        }
    }
}
