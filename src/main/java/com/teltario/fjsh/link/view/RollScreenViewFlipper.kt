/*
 * Shows a rolling sequence of item views fed from a queue held by the adapter. Each showNext takes
 * the next queued item, binds it to a pooled or new holder, appends that holder's view and flips
 * to it. Assigning an adapter registers a notifier. appendData calls it, which starts flipping if
 * it is not already running. Holders are pooled per view type, two at most, so views are rebound
 * rather than inflated for every item.
 */
package com.teltario.fjsh.link.view

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.ViewFlipper
import java.util.LinkedList

class RollScreenViewFlipper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewFlipper(context, attrs) {

    var adapter: RollScreenAdapter<*>? = null
        set(value) {
            field = value
            value?.setNotifier(dataChangesListener)
        }

    /**
     * Invoked by the adapter after each appendData, so new data restarts a stopped flipper.
     */
    private val dataChangesListener: () -> Unit = {
        if (!isFlipping) {
            startFlipping()
        }
    }

    override fun showNext() {
        // When the queue is empty, no view is added and the flip is skipped.
        val holder = adapter?.acquireHolder(this) ?: return
        addView(holder.view)
        super.showNext()
    }

    abstract class RollScreenAdapter<T> {

        private val items = LinkedList<T>()

        private val holderPool = SparseArray<Pair<RollItemHolder?, RollItemHolder?>>()

        private fun cacheHolder(type: Int, holder: RollItemHolder) {
            if (holderPool[type] == null) {
                holderPool.put(type, holder to null)
            } else {
                holderPool.put(type, holder to holderPool[type].second)
            }
        }

        private var notifier: (() -> Unit)? = null

        fun getCount() = items.size

        fun acquireHolder(vp: ViewGroup): RollItemHolder? {
            // poll removes the item, so each appended item is shown once.
            val data = items.poll() ?: return null
            // Tracing one view type: the first call creates H1, giving the pool (H1, null). The
            // second call finds null, creates H2 and gives (H2, H1). Later calls return H1, then
            // H2, and so on. The view still on screen is therefore never the one being rebound.
            val holder = takeCachedHolder(getViewType(data)) ?: createHolder(vp, data).apply {
                cacheHolder(getViewType(data), this)
            }
            // A reused view is still attached from an earlier showNext, and addView rejects a
            // child that already has a parent.
            holder.view.parent?.let { (it as ViewGroup).removeView(holder.view) }
            bindHolder(data, holder)
            return holder
        }

        // Two holders per view type are kept and handed out alternately
        private fun takeCachedHolder(key: Int): RollItemHolder? {
            if (holderPool[key] == null) return null
            val (k1, k2) = holderPool[key]
            holderPool.put(key, k2 to k1)
            return k2
        }

        private fun createHolder(vp: ViewGroup, data: T) =
            RollItemHolder(createView(vp, data))

        fun setNotifier(c: () -> Unit) {
            notifier = c
        }

        fun appendData(data: List<T>) {
            items.addAll(data)
            notifier?.invoke()
        }

        protected abstract fun bindHolder(data: T, holder: RollItemHolder)

        protected abstract fun createView(vp: ViewGroup, data: T): View

        protected abstract fun getViewType(data: T): Int

    }

    class RollItemHolder(val view: View)

}
