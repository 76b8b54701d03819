/*
 * Scrolls a list of text lines across a single-line strip, one line at a time. Each line enters
 * from the right edge and leaves past the left edge. startScrolling zips an endlessly repeated
 * copy of the list with a timer that ticks every BARRAGE_DURATION ms. On each tick, on the main
 * thread, it re-texts, re-lays out and re-animates the one inflated TextView. setBarrages swaps
 * the list and restarts the loop, onLayout supplies the strip width the animation needs, and the
 * shared CompositeSubscription is cleared on restart and unsubscribed on detach.
 */
package com.teltario.fjsh.link.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.TextView
import com.teltario.fjsh.R
import com.teltario.fjsh.util.dpToPxInt
import rx.subscriptions.CompositeSubscription
import rx.android.schedulers.AndroidSchedulers as UiSchedulers
import rx.Observable
import tech.fenmeria.network.utils.DefaultSubscriber
import java.util.concurrent.TimeUnit

class BarrageView constructor(context: Context,
                              attrs: AttributeSet?,
                              defStyleAttr: Int
) : ViewGroup(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Serves as both the timer period and the animation length, in milliseconds, so each line
         * finishes its pass just as the next one starts.
         */
        const val BARRAGE_DURATION = 6000
    }

    /**
     * The only child; it is inflated into this group once and reused for every line.
     */
    private var barrageView: TextView = View.inflate(context, R.layout.item_barrage, this).findViewById<TextView>(R.id.barrageView)

    private val barrages = ArrayList<String>()

    val composite by lazy {
        CompositeSubscription()
    }

    /**
     * Width of this view from the last changed layout; until the first layout it stays 0, and
     * lines then start at the left edge instead of off-screen.
     */
    private var layoutWidth = 0

    fun startScrolling() {
        if (barrages.isEmpty()) return
        // repeat makes the list cycle endlessly, and zip with the timer paces it to one item per
        // tick, so with three lines the order is a, b, c, a, ... one every 6 s.
        val barrageObs = Observable.from(barrages)
                .repeat(Long.MAX_VALUE)
        val durationObs = Observable.interval(0, BARRAGE_DURATION.toLong(), TimeUnit.MILLISECONDS)
        // Emit one barrage per interval, each scrolling from the right edge out to the left
        val sub = Observable.zip(barrageObs, durationObs) { barrage, _ ->
            barrage
        }.observeOn(UiSchedulers.mainThread())
                .doOnNext { barrage ->
                    barrageView.clearAnimation()
                    barrageView.setText(barrage)
                    // Measuring unspecified gives the text its full natural width; onLayout never
                    // positions the child, so it is placed here just past the right edge.
                    barrageView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
                    barrageView.layout(layoutWidth, 0, layoutWidth + barrageView.measuredWidth, barrageView.measuredHeight)
                    val barrageViewWidth = barrageView.measuredWidth
                    // Moving by the strip width plus the text width takes the text fully off the
                    // left edge, e.g. 1080 + 300 gives a shift of -1380 px over 6000 ms, about 230
                    // px/s.
                    val animation = TranslateAnimation(
                        Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, -(layoutWidth + barrageViewWidth).toFloat(),
                        Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f
                    )
                    animation.duration = BARRAGE_DURATION.toLong()
                    animation.interpolator = LinearInterpolator()
                    barrageView.startAnimation(animation)

                }
                .doOnUnsubscribe {
                    barrageView.clearAnimation()
                }
                .subscribe(DefaultSubscriber("barrage animation fail"))
        composite.add(sub)
    }

    init {
        setPadding(0, 0, 0, dpToPxInt(35))

    }

    fun setBarrages(barrages: List<String>) {
        this.barrages.clear()
        this.barrages.addAll(barrages)
        // clear unsubscribes the running loop but leaves the composite usable for the new loop
        // that startScrolling adds.
        if (composite.hasSubscriptions()) {
            composite.clear()
        }
        startScrolling()
    }

    override fun onDetachedFromWindow() {
        if (composite.hasSubscriptions()) {
            composite.unsubscribe()
        }
        super.onDetachedFromWindow()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The width is recomputed only when the bounds change.
        if (!changed) return
        layoutWidth = Math.abs(r - l)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The child gets the full width as an unspecified-mode spec, so long text is not cut short
        // while measuring.
        val childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.UNSPECIFIED)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        var heightMode = MeasureSpec.getMode(heightMeasureSpec)

        // The own height is always the child's height plus padding, including the 35 dp bottom
        // padding from init; only the limit on the child differs by mode: AT_MOST passes the
        // parent spec, EXACTLY caps the child at that size, and any other mode leaves it
        // unbounded.
        val measuredHeight = when (heightMode) {
            MeasureSpec.AT_MOST -> {
                barrageView.measure(childWidthMeasureSpec, heightMeasureSpec)
                barrageView.measuredHeight + paddingBottom + paddingTop
            }

            MeasureSpec.EXACTLY -> {
                val childrenHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
                barrageView.measure(childWidthMeasureSpec, childrenHeightMeasureSpec)
                barrageView.measuredHeight + paddingBottom + paddingTop
            }

            else -> {
                val childrenHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.UNSPECIFIED)
                barrageView.measure(childWidthMeasureSpec, childrenHeightMeasureSpec)
                barrageView.measuredHeight + paddingBottom + paddingTop
            }
        }


        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), measuredHeight)

    }
}
