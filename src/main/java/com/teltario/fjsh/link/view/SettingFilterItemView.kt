/*
 * Lets the user pick a filter from a horizontal list of images and set its strength with one seek
 * bar. bindData restores the strength of the current filter into the list, then selects it.
 * selectItem chooses the value to show, updates the bar and info text, and sends the filter id and
 * value to a BeautyEngine. Dragging the bar writes the new value into the selected list bean and
 * the engine. getSelectedItem reads the id and value back from that same bean.
 */
package com.teltario.fjsh.link.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.beauty.BeautyEngine
import app.ui.binding.SeekBarListBinding
import app.ui.binding.BeautyFilterItemBinding
import click.ClickGuard
import com.teltario.fjsh.R
import com.teltario.fjsh.link.bean.BeautyFilterBean
import com.teltario.fjsh.link.model.BeautyApiService
import com.teltario.fjsh.util.setImageUrlRounded
import com.galleza.common.xolmedia.xolbeauty.BeautyConfigType
import logging.Logger2 as Logger

class SettingFilterItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Index into filterAdapter.items. Position 0 hides the bar and shows a forbidden icon.
     */
    private var selectedIndex: Int = 0

    private val binding = SeekBarListBinding.inflate(LayoutInflater.from(context), this)

    private val filterAdapter = FilterAdapter()

    private var configSetter: BeautyEngine? = null

    init {
        binding.listView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.listView.adapter = filterAdapter
        // Gives a 0 to 100 range matching the value times 100 used below.
        binding.seekBar.max = 100
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress set from selectItem is not from the user, so it does not write the
                // value again.
                if (!fromUser) return
                setValueFromProgress(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit

            override fun onStopTrackingTouch(seekBar: SeekBar?) = Unit

        })
    }

    fun bindData(
        filters: List<BeautyFilterBean>?,
        current: BeautyFilterBean?,
        setter: BeautyEngine?
    ) {
        configSetter = setter

        filterAdapter.items = filters
        var index = 0
        // Copies current.value into the matching list bean, changing the list in place. The last
        // match by id wins; with no match, index 0 is used.
        filters?.forEachIndexed { i, bean ->
            if (current != null && bean.id == current.id) {
                bean.value = current.value
                index = i
            }
        }
        selectItem(index, true)
    }

    private fun selectItem(position: Int, init: Boolean) {
        // With no filters, nothing is selected and the engine is not called, although the engine
        // was already stored.
        if (filterAdapter.items.isNullOrEmpty()) return
        selectedIndex = position
        // The rebind runs on a later layout pass, so the info text shows the progress set below.
        filterAdapter.notifyDataSetChanged()
        val selectedFilter = filterAdapter.items?.get(selectedIndex)
        // On bind, the restored value is shown. On a click, a positive stored value is shown,
        // else the filter's default. Both fall back to 0f when there is no filter.
        val selectedValue = selectedFilter?.let {
            if (init || it.value > 0f) it.value else it.default
        } ?: 0f
        /**
         * If the value is not positive then set it to default
         */
        if (!init && selectedFilter != null && selectedFilter.value <= 0f) {
            // Stores the default in the bean, so getSelectedItem returns the value just sent to
            // the engine.
            selectedFilter.value = selectedFilter.default
        }
        // Position 0 hides the bar and leaves its progress as it was. Otherwise, a value of 0.6
        // sets progress 60.
        if (position == 0) {
            binding.optionGroup.visibility = GONE
        } else {
            binding.optionGroup.visibility = VISIBLE
            binding.seekBar.progress = (100 * selectedValue).toInt()
        }
        configSetter?.apply {
            // The engine gets the filter id and value even for position 0.
            setBeautyParam(BeautyConfigType.FilterIndex, selectedFilter?.id ?: 0)
            setBeautyParam(BeautyConfigType.FilterValue, selectedValue)
        }
    }

    private fun setValueFromProgress(progress: Int) {
        // Writes into the list bean itself, so the value is kept when switching filters and back.
        val seletedFilter = filterAdapter.items?.get(selectedIndex)
        seletedFilter?.apply {
            this.value = progress * 1f / 100
            // Refreshes only the selected item, whose info text shows the new progress.
            filterAdapter.notifyItemChanged(selectedIndex)
            Logger.debug("Neptune/filter/onSeekBarProgressChanged value=${this.value}")
            configSetter?.setBeautyParam(BeautyConfigType.FilterValue, this.value)
        }
    }

    fun getSelectedItem(): BeautyApiService.SetFilterConfigParam {
        // With no list, or an index out of range, it returns id -1 and value 0f.
        return filterAdapter.items?.getOrNull(selectedIndex).let {
            BeautyApiService.SetFilterConfigParam(it?.id ?: -1, it?.value ?: 0f)
        }
    }

    private inner class FilterAdapter : RecyclerView.Adapter<FilterViewHolder>() {
        var items: List<BeautyFilterBean>? = null
        override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
            holder.bindItem(items!![position], position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
            return FilterViewHolder(
                BeautyFilterItemBinding.inflate(LayoutInflater.from(context), parent, false)
            )
        }

        override fun getItemCount() = items?.size ?: 0
    }

    private inner class FilterViewHolder(val b: BeautyFilterItemBinding) :
        RecyclerView.ViewHolder(b.root) {
        var boundPosition = 0

        fun bindItem(bean: BeautyFilterBean, position: Int) {
            this.boundPosition = position
            b.filterImage.setImageUrlRounded(
                bean.imageUrl,
                R.drawable.bg_color_black_r8,
                true
            )
            b.nameText.text = bean.name
            /**
             * Check the item is selected,and then set the value tips view
             */
            if (selectedIndex != position) {
                b.infoText.visibility = GONE
                return
            }
            b.infoText.visibility = VISIBLE
            // Position 0 shows an icon with no text. Other selected items show the bar's progress;
            // for example, 0.6 shows 60.
            if (this.boundPosition == 0) {
                b.infoText.text = ""
                b.infoText.background = ContextCompat.getDrawable(context, R.drawable.icon_forbidden)
            } else {
                b.infoText.text = binding.seekBar.progress.toString()
                b.infoText.background = ContextCompat.getDrawable(context, R.drawable.bg_skin_color_value)
            }

        }

        init {
            b.filterImage.setOnClickListener {
                // The click is dropped when ClickGuard.clickEnable returns true.
                if (ClickGuard.clickEnable(it)) return@setOnClickListener
                selectItem(this.boundPosition, false)
            }
        }
    }

}
