/*
 * Closes the hosting activity on a confirmed single tap of a zoomable photo, while the base class
 * keeps double-tap handling.
 */
package com.teltario.fjsh.userinfo

import android.app.Activity
import android.view.MotionEvent
import com.teltario.fjsh.userinfo.ActUserPhoto.PhotoViewFragment
import com.facebook.zoom.zoomable.DoubleTapGestureListener
import com.facebook.zoom.zoomable.ZoomableDraweeView

class PhotoTapListener(view: ZoomableDraweeView, val fragment: PhotoViewFragment) : DoubleTapGestureListener(view) {

    /**
     * Finishes only when the fragment's context is an Activity, so a detached fragment does
     * nothing; the tap is consumed either way.
     */
    override fun onSingleTapConfirmed(event: MotionEvent?): Boolean {
        // 单击关闭
        if (fragment.context != null && fragment.context is Activity) {
            (fragment.context as Activity).finish()
        }
        return true
    }

}
