package com.teltario.fjsh.view

import android.view.View

/**
 * Kotlin shorthand for LayoutParamsHelper.applyLayout. Every margin and padding argument defaults
 * to 0, which that method treats as "not given". Each call creates a new helper.
 */
fun View.applyLayout(
    width: Int,
    height: Int,
    marginAll: Int = 0,
    marginLeft: Int = 0,
    marginTop: Int = 0,
    marginRight: Int = 0,
    marginBottom: Int = 0,
    paddingAll: Int = 0,
    paddingLeft: Int = 0,
    paddingTop: Int = 0,
    paddingRight: Int = 0,
    paddingBottom: Int = 0
) {
    LayoutParamsHelper().applyLayout(
        this, width, height,
        marginAll, marginLeft, marginTop, marginRight, marginBottom,
        paddingAll, paddingLeft, paddingTop, paddingRight, paddingBottom
    )
}
