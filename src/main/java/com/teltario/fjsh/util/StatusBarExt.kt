package com.teltario.fjsh.util

import android.view.View

/** The status bar height, as a property of the view ([getViewStatusBarHeight]). */
val View.statusBarHeight: Int
    get() = getViewStatusBarHeight()

/** [getViewStatusBarHeight] in the call form that takes the view as its argument. */
fun getViewStatusBarHeight(view: View): Int = view.getViewStatusBarHeight()
