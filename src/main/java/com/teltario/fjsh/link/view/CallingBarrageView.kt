/*
 * Stacks two BarrageView lines vertically and splits one list of texts between them. setBarrages
 * stores the list, cancels any running start sequence and calls startRotation. startRotation hands
 * each line its share on the main thread, the first line at once and the second two seconds later,
 * so the two lines do not scroll in step.
 */
package com.teltario.fjsh.link.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import rx.subscriptions.CompositeSubscription
import rx.android.schedulers.AndroidSchedulers as UiSchedulers
import rx.Observable
import tech.fenmeria.network.utils.DefaultSubscriber
import java.util.concurrent.TimeUnit

class CallingBarrageView @JvmOverloads constructor(context: Context,
                                                   attrs: AttributeSet? = null,
                                                   defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object

    private val barrageViews = ArrayList<BarrageView>()
    private var barrages = ArrayList<String>()

    private val composite by lazy {
        CompositeSubscription()
    }

    init {
        orientation = VERTICAL
        // The children receive this view's attrs and style as well.
        for (i in 0 until 2) {
            val view = BarrageView(context, attrs, defStyleAttr)
            barrageViews.add(view)
            addView(view, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
    }

    fun startRotation() {
        if (barrages.isEmpty()) return
        val barrageObs = Observable.from(barrageViews)
        // zip emits one pair per view and completes after the second one, so the timer serves only
        // to stagger the two starts.
        val durationObs = Observable.interval(0, 2, TimeUnit.SECONDS)
        // Each line gets every other barrage: even indices to the first view, odd to the second
        val sub = Observable.zip(barrageObs, durationObs) { barrage, _ ->
            val barrageIndex = barrageViews.indexOf(barrage)
            // With a, b, c, d, e the first line gets a, c, e and the second gets b, d; a single
            // text leaves the second line an empty list, which its startScrolling ignores.
            val data = barrages.withIndex().filter { (index, _) ->
                index % 2 == barrageIndex
            }.map { it.value }
            barrage to data
        }.observeOn(UiSchedulers.mainThread())
                .doOnNext { (barrage, data) -> barrage.setBarrages(data) }
                .subscribe(DefaultSubscriber("barrage view error"))
        composite.add(sub)
    }

    override fun onDetachedFromWindow() {
        if (composite.hasSubscriptions()) {
            composite.unsubscribe()
        }
        super.onDetachedFromWindow()
    }


    fun setBarrages(barrages: List<String>) {
        this.barrages.clear()
        this.barrages.addAll(barrages)
        if (composite.hasSubscriptions()) {
            composite.clear()
        }
        startRotation()
    }
}
