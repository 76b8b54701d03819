/*
 * Lets the user pick a face preset from a horizontal list and tune it with four seek bars. Every
 * change is pushed straight to a BeautyEngine. bindData stores the engine and the starting bean,
 * then calls applySelection. applySelection sets the bar thumbs and progress and sends all five
 * parameters to the engine. Clicking a list item also goes through applySelection. Dragging a bar
 * goes through onProgressChanged, which edits selectedBean. Selecting index 0 disables the bars by
 * consuming their touches.
 */
package com.teltario.fjsh.link.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.beauty.BeautyEngine
import app.ui.binding.SeekBarListBinding2
import click.ClickGuard
import com.teltario.fjsh.R
import com.teltario.fjsh.link.bean.BeautyFaceBean
import com.teltario.fjsh.util.dpToPxInt
import com.galleza.common.xolmedia.xolbeauty.BeautyConfigType
import logging.Logger2 as Logger
import display.ScreenUtils

class SettingFaceItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    SeekBar.OnSeekBarChangeListener, View.OnTouchListener {

    /**
     * Position in the face list. Index 0 disables the bars through onTouch and gives them the
     * disabled thumb.
     */
    private var selectedIndex: Int = 0

    /**
     * The bean the bars edit and getSelectedItem returns. After a click it is a copy of the list
     * item, so bar edits leave the list beans unchanged.
     */
    private var selectedBean: BeautyFaceBean? = null

    private val binding = SeekBarListBinding2.inflate(LayoutInflater.from(context), this)

    private val faceAdapter = FaceAdapter()

    private var configSetter: BeautyEngine? = null

    init {
        // Fixed height of 197dp, full parent width.
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            dpToPxInt(197)
        )
        binding.recyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = faceAdapter
        binding.firstSeekBar.setOnSeekBarChangeListener(this)
        binding.secondSeekBar.setOnSeekBarChangeListener(this)
        binding.thirdSeekBar.setOnSeekBarChangeListener(this)
        binding.lastSeekBar.setOnSeekBarChangeListener(this)
        binding.firstSeekBar.setOnTouchListener(this)
        binding.secondSeekBar.setOnTouchListener(this)
        binding.thirdSeekBar.setOnTouchListener(this)
        binding.lastSeekBar.setOnTouchListener(this)
    }

    fun bindData(
        faces: List<BeautyFaceBean>?,
        current: BeautyFaceBean?,
        setter: BeautyEngine?
    ) {
        // Null or empty input returns before the engine or bean is stored, so earlier state
        // remains.
        if (faces.isNullOrEmpty()) return

        configSetter = setter
        selectedBean = current

        faceAdapter.items = faces


        var newSelectedIndex: Int = 0
        // Keeps the last face whose level equals current.level. With no match, or no current bean,
        // index 0 is kept.
        faces.forEachIndexed { index, bean ->
            if (current != null && bean.level == current.level) {
                newSelectedIndex = index
            }
        }

        if (selectedBean == null) {
            selectedBean = faceAdapter.items!![newSelectedIndex].copy()
        }
        /**
         * Init 4 seek bar UI
         */
        applySelection(newSelectedIndex, true)
    }

    private fun applySelection(selectedIndex: Int, isBind: Boolean) {
        this.selectedIndex = selectedIndex
        // Rebinds the labels so the selected state follows the new selectedIndex.
        faceAdapter.notifyDataSetChanged()
        val thumbId = if (selectedIndex == 0) {
            R.drawable.seekbar_thumb_disabled
        } else {
            R.drawable.seekbar_thumb
        }
        binding.firstSeekBar.thumb = ContextCompat.getDrawable(context, thumbId)
        binding.secondSeekBar.thumb = ContextCompat.getDrawable(context, thumbId)
        binding.thirdSeekBar.thumb = ContextCompat.getDrawable(context, thumbId)
        binding.lastSeekBar.thumb = ContextCompat.getDrawable(context, thumbId)
        // On bind, the bean passed in as current is edited as is. On a click, the list item is
        // copied and becomes selectedBean. With no bean, the bars and engine are left untouched.
        val selectedBean = if (isBind) {
            this.selectedBean
        } else {
            faceAdapter.items?.get(this.selectedIndex)
                ?.copy()
                .also { this.selectedBean = it }
        } ?: return
        // Fractions are scaled by 100; for example, enlarge 0.35 sets progress 35. These changes
        // are not from the user, so onProgressChanged ignores them.
        binding.firstSeekBar.progress = (selectedBean.enlarge * 100).toInt()
        binding.secondSeekBar.progress = (selectedBean.thin * 100).toInt()
        binding.thirdSeekBar.progress = (selectedBean.smooth * 100).toInt()
        binding.lastSeekBar.progress = (selectedBean.white * 100).toInt()
        configSetter?.apply {
            setBeautyParam(BeautyConfigType.FaceIndex, selectedBean.level)
            setBeautyParam(BeautyConfigType.Color, selectedBean.white)
            setBeautyParam(BeautyConfigType.Blur, selectedBean.smooth)
            setBeautyParam(BeautyConfigType.Eye, selectedBean.enlarge)
            setBeautyParam(BeautyConfigType.Thin, selectedBean.thin)
        }
    }

    fun getSelectedItem(): BeautyFaceBean? {
        return selectedBean
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Only drags by the user are applied, and only once a bean exists.
        if (!fromUser || selectedBean == null) return
        Logger.info("Neptune/face/onProgressChanged des=${seekBar?.contentDescription}, progress=$progress")
        // Inverse of the scaling in applySelection; for example, progress 42 becomes 0.42.
        val progressf = progress * 1f / 100
        // First bar is enlarge/Eye, second is thin/Thin, third is smooth/Blur, last is
        // white/Color.
        when (seekBar) {
            binding.firstSeekBar -> {
                selectedBean!!.enlarge = progressf
                configSetter?.setBeautyParam(BeautyConfigType.Eye, progressf)
            }

            binding.secondSeekBar -> {
                selectedBean!!.thin = progressf
                configSetter?.setBeautyParam(BeautyConfigType.Thin, progressf)
            }

            binding.thirdSeekBar -> {
                selectedBean!!.smooth = progressf
                configSetter?.setBeautyParam(BeautyConfigType.Blur, progressf)
            }

            binding.lastSeekBar -> {
                selectedBean!!.white = progressf
                configSetter?.setBeautyParam(BeautyConfigType.Color, progressf)
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit

    override fun onStopTrackingTouch(seekBar: SeekBar?) = Unit

    /**
     * Returning true consumes the touch, so the bars cannot be dragged while the first face is
     * selected.
     */
    override fun onTouch(v: View?, event: MotionEvent?) = selectedIndex == 0

    private inner class FaceAdapter : RecyclerView.Adapter<FaceViewHolder>() {
        var items: List<BeautyFaceBean>? = null
        override fun onBindViewHolder(holder: FaceViewHolder, position: Int) {
            holder.bindItem(items!![position], position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaceViewHolder {
            return FaceViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_setting_face, parent, false)
            )
        }

        override fun getItemCount() = items?.size ?: 0

    }

    private inner class FaceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        val label: TextView = itemView.findViewById(R.id.text_index)
        /**
         * Updated on each bind, so a click selects the position the holder currently shows.
         */
        var boundPosition = 0
        fun bindItem(bean: BeautyFaceBean, position: Int) {
            this.boundPosition = position
            label.text = bean.level.toString()
            label.isSelected = selectedIndex == position
        }

        override fun onClick(v: View) {
            // The click is dropped when ClickGuard.clickEnable returns true.
            if (ClickGuard.clickEnable(v)) return
            applySelection(boundPosition, false)
        }

        init {
            label.setOnClickListener(this)
            //Adjust the width of the face item
            itemView.layoutParams.width = ScreenUtils.getScreenWidth(context) / 5
        }
    }
}
