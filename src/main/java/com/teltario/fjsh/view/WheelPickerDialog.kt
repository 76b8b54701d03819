/*
 * A bottom dialog holding a wheel picker. showPicker stores the list, the starting index and the
 * callback. inflateContent reads items and selectedIndex to fill the wheel, so they need to be set
 * before the content is inflated. Pressing the done button sends the item at the wheel's current
 * position to the callback and closes the dialog.
 */
package com.teltario.fjsh.view

import android.view.View
import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity

import com.aigestudio.wheelpicker.WheelPicker
import com.teltario.fjsh.R

class WheelPickerDialog<T>() : BottomBaseDialog() {

    private var items: List<T>? = null
    private var selectedIndex = 0
    private var pickCallback: ((T) -> Unit)? = null
    private var picker: WheelPicker? = null

    override fun onViewClick(v: View) {
        super.onViewClick(v)
        when (v.id) {
            R.id.btn_done -> {
                // With no items, pressing done does nothing, and the dialog stays open.
                if (items.isNullOrEmpty()) {
                    return
                }
                // If the picker has not been inflated, no callback is made, but the dialog is
                // still dismissed.
                picker?.run {
                    pickCallback?.invoke(items!![currentItemPosition])
                }
                dismiss()
            }
            else -> {
            }
        }
    }

    fun showPicker(act: FragmentActivity, list: List<T>, index: Int, callback: ((T) -> Unit)?) {
        showDialog(act)
        items = list
        selectedIndex = index
        pickCallback = callback
    }

    override fun inflateContent(act: FragmentActivity, parent: FrameLayout) {
        View.inflate(parent.context, R.layout.dialog_wheel_picker, parent).run {
            findViewById<View>(R.id.btn_done).setOnClickListener(this@WheelPickerDialog)
            findViewById<WheelPicker>(R.id.picker).run {
                // The wheel reads the same list object that the done handler indexes, so
                // currentItemPosition points into items.
                data = items
                setSelectedItemPosition(selectedIndex, false)
                picker = this
            }
        }
    }
}
