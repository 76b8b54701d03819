/*
 * Pages the gift list with a ViewPager, where each page is a four-column RecyclerView grid of
 * GiftItemViewHolder cells. All pages share one selection: every holder reports clicks to
 * onSelectItem, which un-highlights the previous holder, highlights the new one and passes the
 * gift to select. setGiftList replaces the data, restores the selection from pageIndex and
 * itemIndex, and refreshes every page adapter. Because getItemPosition returns POSITION_NONE, each
 * pager notifyDataSetChanged rebuilds all pages. The holder bound last with a free gift is kept so
 * that cancelTimers can stop its countdown.
 */
package com.teltario.fjsh.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter

import com.teltario.fjsh.bean.GiftBean

import app.ui.binding.ProfileCardBinding2 as ProfileCardBinding

import java.util.HashMap

import kotlinx.coroutines.CoroutineScope

import logging.Logger2

class GiftWallAdapter(
        private val scope: CoroutineScope,
        private val select: (GiftBean) -> Unit
) : PagerAdapter() {
    private val giftList = ArrayList<List<GiftBean>>()
    /**
     * Keyed by page position and overwritten whenever a page is instantiated again.
     */
    private val pageAdapters = HashMap<Int, GiftPageAdapter>()
    private var selectedGift: GiftBean? = null
    private var selectedHolder: GiftItemViewHolder? = null
    private var pageIndex = 0
    private var itemIndex = 0
    private var currentHolder: GiftItemViewHolder? = null

    private fun onSelectItem(
        bean: GiftBean,
        holder: GiftItemViewHolder
    ) {
        // The old gift is captured before it is overwritten, because the previous holder needs it
        // to decide whether to stop its interact animation.
        val oldGift = selectedGift
        selectedGift = bean
        selectedHolder?.updateSelection(false, oldGift)
        holder.updateSelection(true, bean)
        selectedHolder = holder
        select(bean)
    }

    private fun countdownCallback(holder: GiftItemViewHolder) {
        // Only the latest free-gift holder is kept, so cancelTimers reaches that holder's timer
        // alone.
        currentHolder = holder
    }

    fun setGiftList(giftList: List<List<GiftBean>>) {
        this.giftList.clear()
        this.giftList.addAll(giftList)
        try {
            // Both indices must be set beforehand through setPageIndex and setItemIndex. For
            // example, pageIndex 1 with itemIndex 3 on a second page of two gifts throws, which is
            // caught, and the earlier selection is kept.
            selectedGift = giftList[pageIndex][itemIndex]
        } catch (e: IndexOutOfBoundsException) {
            // indices out of range: the previous selection stays
        }
        Logger2.log("changeGiftList, index1 = $pageIndex  index2 = $itemIndex")
        pageAdapters.forEach {
            it.value.notifyDataSetChanged()
        }
        notifyDataSetChanged()
    }

    fun refreshPage(index1: Int) {
        pageAdapters.forEach {
            if (it.key == index1) {
                // Only the first cell of the matching page is rebound.
                it.value.notifyItemChanged(0)
            }
        }
    }

    fun getSelectedGift(): GiftBean? = selectedGift

    fun getSelectedHolder() = selectedHolder


    fun setPageIndex(index: Int) {
        pageIndex = index
    }

    fun setItemIndex(index: Int) {
        itemIndex = index
    }

    fun setSelectedGift(gift: GiftBean?) {
        selectedGift = gift
    }

    fun cancelTimers() {
        currentHolder?.getTimerTask()?.cancel()
        currentHolder?.timer?.cancel()
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View)
    }

    override fun getCount() = giftList.size

    override fun getItemPosition(`object`: Any): Int {
        // Forces the ViewPager to destroy and re-create every page on notifyDataSetChanged, so new
        // lists always show.
        return POSITION_NONE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val layoutManager = GridLayoutManager(container.context, 4)
        val rv = RecyclerView(container.context)
        rv.layoutManager = layoutManager
        rv.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rv.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        val pageGifts = giftList[position]
        // A new adapter is built per page, but selection callbacks route back to this pager so one
        // selection spans all pages.
        val giftWallPageAdapter = GiftPageAdapter(
                pageGifts,
            { bean, holder -> onSelectItem(bean, holder) },
            { holder -> countdownCallback(holder) }
        )
        pageAdapters[position] = giftWallPageAdapter
        rv.adapter = giftWallPageAdapter
        giftWallPageAdapter.notifyDataSetChanged()
        container.addView(rv)
        return rv
    }

    override fun isViewFromObject(view: View, any: Any): Boolean {
        // instantiateItem returns the RecyclerView itself as the page key, so an identity check is
        // enough.
        return view == any
    }

    /**
     * Inner, so onBindViewHolder can read the pager's selected gift.
     */
    inner class GiftPageAdapter(
        private val giftList: List<GiftBean>,
        private val selectCallback: (GiftBean, GiftItemViewHolder) -> Unit,
        private val countdownCallback: (GiftItemViewHolder) -> Unit
    ) : RecyclerView.Adapter<GiftItemViewHolder>() {
        override fun onBindViewHolder(holder: GiftItemViewHolder, position: Int) {
            val bean = giftList[position]
            val selectedGift = getSelectedGift()
            // Selection is matched by id, so a new bean instance from setGiftList with the same id
            // still shows as selected.
            holder.bind(bean, selectedGift != null && bean.id == selectedGift.id)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftItemViewHolder {
            return GiftItemViewHolder(
                    scope,
                    ProfileCardBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    selectCallback,
                    countdownCallback
            )
        }

        override fun getItemCount(): Int {
            return giftList.size
        }
    }
}
