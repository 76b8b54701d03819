/*
 * An empty-state view that shows a title and a subtitle and moves its title lower when the view is
 * tall. The constructor inflates the layout, reads both texts from the SoulMatchListEmptyView
 * styleable, falling back to empty strings, and registers a layout listener. After the first
 * layout that listener removes itself and sets the title's vertical bias from how far the view's
 * height exceeds half the screen. setTitle and setSubTitle can replace either text later.
 */
package com.teltario.fjsh.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.teltario.fjsh.R
import display.ScreenUtils

class SmListEmptyView : ConstraintLayout {

    private val titleView: TextView
    private val subTitleView: TextView

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.mlist_empty, this)
        titleView = findViewById<TextView>(R.id.tv_title)
        subTitleView = findViewById<TextView>(R.id.tv_sub_title)
        // Index 1 is read as the title and index 0 as the subtitle; a missing attribute gives
        // null, which becomes an empty string.
        val array = context.obtainStyledAttributes(attrs, R.styleable.SoulMatchListEmptyView, defStyleAttr, 0)
        val string = array.getString(1)
        setTitle(string ?: "")
        val subTitle = array.getString(0)
        setSubTitle(subTitle ?: "")
        array.recycle()
        // The listener gets a reference to this view so it can reach the private titleView.
        addOnLayoutChangeListener(LayoutChangeListener(context, this))
    }

    fun setTitle(text: String?) {
        titleView.text = text
    }

    fun setSubTitle(text: String?) {
        subTitleView.text = text
    }

    private class LayoutChangeListener(private val context: Context, private val host: SmListEmptyView) : View.OnLayoutChangeListener {

        override fun onLayoutChange(
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {

            // Removing itself first makes the bias adjustment run only on the first layout pass.
            view.removeOnLayoutChangeListener(this)
            val screenHeight = ScreenUtils.getScreenHeight(context)
            val layoutParams = host.titleView.layoutParams
            val params = layoutParams as ConstraintLayout.LayoutParams
            val lastHeight = view.measuredHeight
            // how far the view extends past half the screen, relative to the screen height
            val rate = (lastHeight - screenHeight / 2) * 1.0f / screenHeight
            // Negative rates are clamped to 0, which pins the title to the top of its constraints.
            params.verticalBias = Math.max(rate,0.0f)
            val titleView = layoutParams
            // Setting the same params object again is what makes the changed bias take effect on
            // the next layout.
            host.titleView.setLayoutParams(titleView)
        }
    }
}
