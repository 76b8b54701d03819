/*
 * Shows a bottom wheel picker of PriceInfo options. setup builds the PriceAdapter and stores the
 * starting index and callback, and inflateContent binds the wheel to that adapter at that index.
 * Each wheel change updates selectedIndex. Confirm dismisses the dialog and passes the price at
 * selectedIndex when it is in range; cancel only dismisses. Item labels combine the price with a
 * unit suffix chosen by scene.
 */
package com.teltario.fjsh.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.teltario.fjsh.R
import com.teltario.fjsh.http.PriceInfo
import app.ui.binding.WheelPickerBinding2
import wheel.WheelAdapter

class PricePickDialog : BottomBaseDialog() {
    private var scene: String = ""
    /**
     * Created in setup; read by inflateContent to bind the wheel and by confirm to look up the
     * chosen price.
     */
    private var adapter: PriceAdapter? = null
    private var binding: WheelPickerBinding2?=null

    private var selectedIndex:Int=0
    private var onPriceSelected: ((PriceInfo) -> Unit)? = null

    override fun clearData() {}

    override fun onViewClicked(v: View) {

        when (v.id) {
            R.id.tv_cancel -> {
                dismiss()
            }

            R.id.tv_confirm -> {
                // Dismisses first but still delivers the price, because adapter and selectedIndex
                // remain available after dismissal.
                dismiss()
                adapter?.let {
                    val prices = it.prices
                    // Bounds guard: with 3 prices, index 3 delivers nothing, and a null list also
                    // delivers nothing.
                    if (prices != null && selectedIndex < prices.size) {
                        onPriceSelected?.invoke(prices[selectedIndex])
                    }
                }
            }
        }
    }

    fun setup(
        act: FragmentActivity,
        scene: String,
        list: List<PriceInfo>?,
        index: Int,
        callback:(PriceInfo)->Unit
    ) {
        initBase(act)
        show()
        adapter = PriceAdapter(act, list)
        this.scene=scene
        selectedIndex = index
        onPriceSelected = callback
    }

    override fun inflateContent(act: FragmentActivity, parent: FrameLayout) {
        val layoutInflater= LayoutInflater.from(parent.context)
        val binding = WheelPickerBinding2.inflate(
            layoutInflater,
            parent,
            true
        )

        binding.firstText.setOnClickListener(this)

        binding.secondText.setOnClickListener(this)

        binding.wheelView.setViewAdapter(adapter)
        binding.wheelView.setCurrentItem(selectedIndex)
        // Tracks the wheel's latest position, so confirm returns what the user scrolled to rather
        // than the starting index.
        binding.wheelView.addChangingListener { _, _, newValue ->
            selectedIndex = newValue
        }
        this.binding=binding
    }


    /**
     * Declared inner so item labels read the dialog's current scene. Both lists start as the same
     * data, and prices always returns filteredPrices.
     */
    inner class PriceAdapter( context: Context, data: List<PriceInfo>?): WheelAdapter(context,
        R.layout.one_l_adapter,0) {
      var originalPrices:List<PriceInfo>?=null
      var filteredPrices:List<PriceInfo>?=null
      init {
          originalPrices=data
          filteredPrices=data
      }
        val prices:List<PriceInfo>?
        get() = filteredPrices

        override fun getItemsCount(): Int {
            // A null list gives an empty wheel.
            return filteredPrices?.size?:0
        }

        override fun getItemText(index: Int): String? {
            // Example: price 10 with scene "msg" gives "10金币/条", and any other scene uses the
            // other suffix. A null list or entry yields an empty string.
            return prices?.get(index)?.let { priceInfo->"${priceInfo.price}金币/${if (scene=="msg") "条" else "分钟"}" }?:""
        }

    }
}
