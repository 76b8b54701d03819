package com.teltario.fjsh.view

import android.view.ViewGroup

/**
 * The profile's auth guide (written from its caller, UserInfoAuthGuideDismiss): the guide draws its
 * views into its own layer, and clearViews takes them all down.
 */
class GuideHelper(private val layer: ViewGroup) {

    fun clearViews() {
        layer.removeAllViews()
    }
}
