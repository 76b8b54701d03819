/*
 * Supplies two pages to a ViewPager2: position 1 is the mind fragment and every other position is
 * the style fragment. The adapter holds no fragment references. postMindUpdate and postStyleUpdate
 * broadcast new data over LiveEventBus, keyed by the event class, so each fragment observing that
 * event type receives it.
 */
package com.teltario.fjsh.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.teltario.fjsh.event.LoveLetterMindUpdateEvent
import com.teltario.fjsh.event.LoveLetterStyleUpdateEvent
import com.teltario.fjsh.fragment.FragLoveLetterMind
import com.teltario.fjsh.fragment.FragLoveLetterStyle
import com.teltario.fjsh.http.CustomerGiftConfig
import com.teltario.fjsh.http.LoveLetterStyleBean
import com.jeremyliao.liveeventbus.LiveEventBus

class LoveLetterPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            1 -> FragLoveLetterMind.newInstance()
            else -> FragLoveLetterStyle.newInstance()
        }
    }
    fun postMindUpdate(defaultText :String){
        LiveEventBus.get(LoveLetterMindUpdateEvent::class.java).post(LoveLetterMindUpdateEvent(defaultText))

    }
    fun postStyleUpdate(data: List<LoveLetterStyleBean>, config: CustomerGiftConfig){
        LiveEventBus.get(LoveLetterStyleUpdateEvent::class.java).post(LoveLetterStyleUpdateEvent(data, config))

    }

}
