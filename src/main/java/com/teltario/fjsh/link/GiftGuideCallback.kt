/*
 * Fills the "man" and "woman" image slots of an SVGA animation with the avatars of the two people
 * in the call. When invoked, it launches a coroutine on the activity's lifecycle scope and reads
 * the current user. It then loads both portraits concurrently and assigns them to slots by the
 * current user's gender. Where a bitmap is missing, it falls back to a bundled default avatar.
 */
package com.teltario.fjsh.link

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.lifecycleScope
import com.teltario.fjsh.R
import com.teltario.fjsh.repository.entity.UserModelEntity
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.quavatro.ingkee.mechanism.image.ImageDownloader
import com.opensource.svgaplayer.SVGADynamicEntity
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

internal class GiftGuideCallback(
    private val activity: VideoLinkOne2OneActivity
) : (SVGADynamicEntity) -> Unit {
    /**
     * This returns at once and the slots are filled later by the coroutine, so the images are set
     * only while the lifecycle scope is still active.
     */
    override fun invoke(dynamicEntity: SVGADynamicEntity) {
        activity.lifecycleScope.launch {
            val user: UserModelEntity? = activity.model.getCurrentUser()
            //获取另一方的用户信息
            val otherUserModel = async {
                val model = UserModelRepositoryGlue.getInstance(activity.otherUserId)
                return@async ImageDownloader.loadBitmap(model.getOrLoadUser()?.portrait, true)
            }

            val myselfUserModel = async {
                return@async ImageDownloader.loadBitmap(user?.portrait, true)
            }

            val myselfBitmap: Bitmap? = myselfUserModel.await()
            val otherBitmap: Bitmap? = otherUserModel.await()
            // A null user counts as not male, so the user's own avatar then goes to the "woman"
            // slot and the other user's avatar to "man".
            val isMale = user?.isMale == true
            try {
                val manBitmap: Bitmap? =
                    if (isMale) myselfBitmap else otherBitmap
                val manBitmapVal: Bitmap =
                    manBitmap ?: BitmapFactory.decodeResource(
                        activity.resources,
                        R.mipmap.default_avatar_male
                    )
                val womanBitmap: Bitmap? =
                    if (isMale) otherBitmap else myselfBitmap
                val womanBitmapVal: Bitmap =
                    womanBitmap ?: BitmapFactory.decodeResource(
                        activity.resources,
                        R.mipmap.default_avatar_female
                    )
                dynamicEntity.setDynamicImage(manBitmapVal, "man")
                dynamicEntity.setDynamicImage(womanBitmapVal, "woman")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
