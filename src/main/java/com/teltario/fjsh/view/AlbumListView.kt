/*
 * Lays out up to four images in one horizontal row sized to the row's width. setImageUrls rebuilds
 * the child image views when the URL list changes. onMeasure then rewrites every child's width,
 * height and start margin and measures again. Attributes read once in init set the column count,
 * spacing, corner radius and fixed height.
 */
package com.teltario.fjsh.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.teltario.fjsh.R
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import kotlin.math.max
import kotlin.math.min

/**
 * 限定宽度和高度来显示图片列表
 */
class AlbumListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    private var columnCount:Int = 3
    private var spacing:Float = dpToPx(12f)
    private var cornerRadius = 0f
    private var fixedHeight = 0f
    private var imageUrls = ArrayList<String>()

    /**
     * 自动校准每个item的宽和高
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Gaps come from childCount but width is split by the larger of columnCount and childCount: 360 px wide, no padding, 12
        // px spacing, 3 children gives (360 - 24) / 3 = 112 px each.
        val availableWidth = measuredWidth - paddingLeft - paddingRight - spacing * (childCount - 1)
        // With fewer children than columnCount the width is still split by columnCount, leaving
        // space at the end: 360 px with 12 px spacing and 2 children gives (360 - 12) / 3 = 116 px
        // each, while 4 children divide by 4.
        if (availableWidth > 0 && childCount > 0) {
            val width = (availableWidth / max(columnCount, childCount)).toInt()
            val height = if (fixedHeight > 0) fixedHeight.toInt() else width
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                val layoutParams = (child.layoutParams as LayoutParams)
                layoutParams.width = width
                layoutParams.height = height
                if (i > 0) {
                    layoutParams.marginStart = spacing.toInt()
                }
                child.layoutParams = layoutParams
            }
            // Measures again because the child layout params changed after the first pass.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }


    init {
        // 固定横向排列
        orientation = HORIZONTAL
        readAttributes(attrs)
    }

    private fun readAttributes(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AlbumListView)
        columnCount = typedArray.getInt(1, 3)
        spacing = typedArray.getDimension(3, dpToPx(12f))
        cornerRadius = typedArray.getDimension(0, 0f)
        fixedHeight = typedArray.getDimension(2, 0f)
        typedArray.recycle()
    }

private fun dpToPx(dp: Float): Float {
    return dp * context.resources.displayMetrics.density
}

    fun setImageUrls(urls: List<String>) {
        // Visibility is set before the equality check, so an empty list always hides the view,
        // while an unchanged list keeps its views without reloading. Only the first four URLs get
        // views, though all are stored.
        visibility = if (urls.isEmpty()) View.GONE else View.VISIBLE
        if (imageUrls == urls) {
            return
        }

        imageUrls.clear()
        imageUrls.addAll(urls)
        removeAllViews()
        for (i in 0..min(urls.size, 4)-1) {
            addView(createImageView(urls[i]))
        }
    }

    private fun createImageView(imageUrl: String): SimpleDraweeView {
        // No layout params are set here, so addView supplies LinearLayout defaults that onMeasure
        // later overwrites.
        return SimpleDraweeView(context).apply {
            if (cornerRadius > 0) {
                val params = RoundingParams.fromCornersRadius(cornerRadius)
                hierarchy.roundingParams = params
            }
            setImageURI(imageUrl)
        }
    }

    companion object
}
