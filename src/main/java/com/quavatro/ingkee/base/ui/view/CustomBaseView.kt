package com.quavatro.ingkee.base.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

/**
 * A view built from one layout: the constructor inflates getLayoutId() into it, and the subclass
 * finds its children in initView(), which it calls itself once its own fields are set.
 */
abstract class CustomBaseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        val layoutId = getLayoutId()
        if (layoutId != 0) LayoutInflater.from(context).inflate(layoutId, this, true)
    }

    abstract fun getLayoutId(): Int

    open fun initView() {}

    /** Whether the content moves on by itself (a banner's auto scroll). */
    open fun isAutoLoop(): Boolean = false
}
