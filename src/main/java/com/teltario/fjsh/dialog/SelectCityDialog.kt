/*
 * Shows a bottom dialog with a province and city wheel, and reports the chosen pair when confirm
 * is tapped. Callers call setSelectListener and setPresetSelection before the content inflates.
 * Once the content is attached, the picker is filled from the supplied StateMode, or else from the
 * bundled JSON asset parsed by loadCityData. The wheel's listener writes the current pick into
 * instance fields, which also become the fallback preset the next time this instance is shown.
 */
package com.teltario.fjsh.dialog

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.device.AppContext
import com.teltario.fjsh.R
import com.teltario.fjsh.util.getGson
import com.teltario.fjsh.view.BottomBaseDialog
import com.teltario.fjsh.view.DistrictWheelView
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2
import tech.fenmeria.config.InkeConfig

class SelectCityDialog : BottomBaseDialog() {

    /**
     * Invoked only from onViewClick, for the confirm view.
     */
    private var selectListener: ((province: String, city: String) -> Unit)? = null
    private var stateMode: StateMode? = null
    private var presetProvince: String = ""
    private var presetCity: String = ""
    /**
     * These start empty and are updated on every wheel change, so until the wheel reports
     * something they hold empty strings or the previous pick.
     */
    private var selectedProvince: String = ""
    private var selectedCity: String = ""

    override fun inflateContent(act: FragmentActivity, parent: FrameLayout) {
        val contentView = View.inflate(parent.context, R.layout.pop_select_city, parent)
        val wheelView = contentView.findViewById<DistrictWheelView>(R.id.districtWheelView)

        // 等待 content 添加后再初始化数据
        parent.post {
            setupPicker(wheelView, contentView)
        }
    }

    private fun setupPicker(wheelView: DistrictWheelView, rootView: View) {
        // 优先使用预设选择；未提供时回退到上次选择结果。
        val targetProvince = presetProvince.ifBlank { selectedProvince }
        val targetCity = presetCity.ifBlank { selectedCity }

        wheelView.selectListener = { province, city ->
            selectedProvince = province
            selectedCity = city
        }

        if (stateMode == null) {
            // No model was supplied, so the asset is parsed off the main thread. A null result
            // still reaches setData, as an empty map.
            loadCityData { mode ->
                wheelView.setData(buildCityMap(mode), targetProvince, targetCity)
            }
        } else {
            wheelView.setData(buildCityMap(stateMode), targetProvince, targetCity)
        }

        rootView.findViewById<View>(R.id.tv_confirm).setOnClickListener(this)
    }

    override fun onViewClick(v: View) {
        super.onViewClick(v)
        if (v.id == R.id.tv_confirm) {
           // This passes what the wheel last reported, not the preset targets.
           selectListener?.invoke(selectedProvince, selectedCity)
            dismiss()
        }
    }

    fun setSelectListener(listener: ((province: String, city: String) -> Unit)?) {
        this.selectListener = listener
    }

    /**
     * stateMode is always replaced, even by null, but a blank province or city keeps the earlier
     * preset. For example, ("", "Hangzhou") keeps the old province.
     */
    fun setPresetSelection(stateMode: StateMode?, province: String?, city: String?) {
        this.stateMode = stateMode
        if (!province.isNullOrBlank()) {
            presetProvince = province
        }
        if (!city.isNullOrBlank()) {
            presetCity = city
        }
    }

    /**
     * The ordered map and set keep the JSON order. A repeated province name replaces its earlier
     * entry, repeated city names collapse into one, and a null model yields an empty map.
     */
    private fun buildCityMap(data: StateMode?): LinkedHashMap<String, LinkedHashSet<String>> {
        val map = LinkedHashMap<String, LinkedHashSet<String>>()
        data?.state?.forEach { province ->
            val citySet = LinkedHashSet<String>()
            province.city.forEach { city ->
                citySet.add(city.name)
            }
            map[province.name] = citySet
        }
        return map
    }

    companion object {
        fun loadCityData(onLoaded: ((StateMode?) -> Unit)?) {
            // Reading runs on IO, then parsing and the callback switch to Main so onLoaded can
            // touch views.
            MainScope().launch(Dispatchers.IO) {
                val assets = AppContext.getAppContext().resources.assets
                InputStreamReader(assets.open("china_city.json")).use { isr ->
                    val cBuf = CharArray(1024)
                    val stringBuilder = StringBuilder()
                    var len: Int
                    while (isr.read(cBuf).also { len = it } != -1) {
                        stringBuilder.append(cBuf, 0, len)
                    }
                    // If the asset is empty, onLoaded is never called and the wheel gets no data.
                    if (stringBuilder.isNotEmpty()) {
                        withContext(Dispatchers.Main) {
                            if (onLoaded != null) {
                                val json = try {
                                    getGson().fromJson(stringBuilder.toString(), StateMode::class.java)
                                } catch (e: Exception) {
                                    if (InkeConfig.isTestFlavor) {
                                        Logger2.log(e.toString())
                                    }
                                    // Any parse failure becomes null, which callers treat like
                                    // missing data.
                                    null
                                }
                                onLoaded.invoke(json)
                            }
                        }
                    }
                }
            }
        }
    }
}
