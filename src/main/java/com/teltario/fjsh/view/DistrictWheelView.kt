/*
 * Province and city picker on two wheels: secondWheel lists provinces, firstWheel lists cities.
 * setData fills both adapters, picks the default province and city or the first entries, and
 * reports them through selectListener. Listeners are attached after a post; a province change
 * reloads the cities and selects the first one, and a city change looks up the city by index in
 * the selected province.
 */
package com.teltario.fjsh.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.binding.WheelPickerBinding

class DistrictWheelView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding = WheelPickerBinding.inflate(LayoutInflater.from(context), this)
    var data = linkedMapOf<String, LinkedHashSet<String>>()
    private val provinceAdapter = WheelStringAdapter(context)
    private val cityAdapter = WheelStringAdapter(context)
    private var selectedProvince = ""
    private var selectedCity = ""
    var selectListener: ((String, String) -> Unit)? = null

    init {
        rootView.post {
            setupWheelListeners()
        }
    }

    private fun setupWheelListeners() {
        binding.secondWheel.addChangingListener { _, _, newValue ->
            val cities = data[data.keys.toList()[newValue]]?.toList()
            cityAdapter.setItems(cities)
            binding.firstWheel.invalidateWheel(true)
            selectedProvince = data.keys.toList()[newValue]
            // Each province's city set must be non-empty, or get(0) throws.
            selectedCity = cities?.get(0) ?: ""
            selectListener?.invoke(selectedProvince, selectedCity)
        }
        binding.firstWheel.addChangingListener { _, _, newValue ->
            selectedCity = data[selectedProvince]?.toList()?.get(newValue) ?: ""
            selectListener?.invoke(selectedProvince, selectedCity)
        }
    }


    /**
     * 设置数据
     * @param newData <省，<市>>
     */
    fun setData(newData: LinkedHashMap<String, LinkedHashSet<String>>, defaultProvince: String, defaultCity: String) {
        //设置数据并触发监听
        if (newData.isEmpty()) {
            // Empty data is ignored, leaving previous data and selection in place.
            return
        }
        this.data = newData
        binding.secondWheel.setViewAdapter(provinceAdapter)
        binding.firstWheel.setViewAdapter(cityAdapter)

        provinceAdapter.setItems(data.keys.toList())
        var cities: LinkedHashSet<String>
        // E.g. data {A: {a1, a2}, B: {b1}} with default B and x selects B, then b1 since x is
        // absent.
        if (defaultProvince.isNotBlank() && data.containsKey(defaultProvince)) {
            selectedProvince = defaultProvince
            cities = data[selectedProvince]!!
            binding.secondWheel.currentItem = data.keys.indexOf(selectedProvince)
        } else {
            selectedProvince = data.keys.toList()[0]
            cities = data.values.toList()[0]
        }
        cityAdapter.setItems(cities.toList())
        if (defaultCity.isNotBlank() && cities.contains(defaultCity)) {
            selectedCity = defaultCity
            binding.firstWheel.currentItem = cities.indexOf(selectedCity)
        } else {
            // Throws if the chosen province has no cities.
            selectedCity = cities.toList()[0]
        }
        binding.secondWheel.invalidateWheel(true)
        binding.firstWheel.invalidateWheel(true)
        selectListener?.invoke(selectedProvince, selectedCity)
    }
}
