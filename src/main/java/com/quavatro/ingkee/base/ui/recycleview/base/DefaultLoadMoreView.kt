/*
 * A LinearLayout that inflates view_load_more into itself and turns each LoadMoreView status into
 * a message and a progress spinner, which is shown only while loading. Setting loadMoreStatus
 * updates the views at once.
 */
package com.quavatro.ingkee.base.ui.recycleview.base

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.teltario.fjsh.R
import com.quavatro.ingkee.base.ui.recycleview.base.LoadMoreView.Companion.STATUS_DEFAULT
import com.quavatro.ingkee.base.ui.recycleview.base.LoadMoreView.Companion.STATUS_END
import com.quavatro.ingkee.base.ui.recycleview.base.LoadMoreView.Companion.STATUS_FAIL
import com.quavatro.ingkee.base.ui.recycleview.base.LoadMoreView.Companion.STATUS_LOADING

class DefaultLoadMoreView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr), LoadMoreView {

    /**
     * This block must run before the property initializers below, which look up children of the
     * inflated layout.
     */
    init {
        inflate(context, R.layout.view_load_more, this)
    }

    private val loadMoreText = findViewById<TextView>(R.id.tvLoadMore)
    private val progressBar = findProgressBar(this)

    /**
     * Depth-first search that returns the first ProgressBar found, or null if the layout has none;
     * the status code handles null through safe calls.
     */
    private fun findProgressBar(group: ViewGroup): ProgressBar? {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child is ProgressBar) return child
            if (child is ViewGroup) findProgressBar(child)?.let { return it }
        }
        return null
    }

    /**
     * The initial 0 is assigned without the setter, so the views keep their layout state until a
     * status is first set.
     */
    override var loadMoreStatus = 0
        set(value) {
            field = value
            updateStatusView()
        }

    private fun updateStatusView() {
        // Values outside the four statuses leave the views unchanged.
        when (loadMoreStatus) {
            STATUS_DEFAULT -> {
                loadMoreText.text = ""
                progressBar?.visibility = View.GONE
            }
            STATUS_LOADING -> {
                loadMoreText.text = "加载中，请稍后..."
                progressBar?.visibility = View.VISIBLE
            }
            STATUS_FAIL -> {
                loadMoreText.text = "网络异常，请稍后再试..."
                progressBar?.visibility = View.GONE
            }
            STATUS_END -> {
                loadMoreText.text = "没有更多数据了哦"
                progressBar?.visibility = View.GONE
            }
        }
    }

    fun getView() = this
}
