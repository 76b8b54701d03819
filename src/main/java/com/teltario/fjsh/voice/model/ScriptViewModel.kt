/*
 * Loads a script, a list of tabs and each tab's scripts through VoiceCardApi requests. The current
 * script lives in data, and the tabs live in the shared tabs list. notifier posts 0 when the tab
 * list is ready and a tab id when that tab's scripts are ready. scriptsTab must fill tabs first,
 * because scriptsBy returns without doing anything when the tab id is not in the list. A
 * background given to select waits for the next valid script, which then moves it to the front of
 * its backgrounds.
 */
package com.teltario.fjsh.voice.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.belrenex.VoiceCardApi
import com.teltario.fjsh.base.BaseViewModel
import com.teltario.fjsh.voice.http.Script
import com.teltario.fjsh.voice.http.ScriptsByTabModel
import com.teltario.fjsh.voice.http.ScriptsTabModel
import com.teltario.fjsh.voice.http.SimpleScript
import com.teltario.fjsh.voice.http.Tab
import com.cynorex.network.BaseModel
import com.cynorex.network.RetrofitManager

class ScriptViewModel : BaseViewModel() {

    /**
     * Pending choice from select(). The next valid script in updateScript uses it and then clears
     * it.
     */
    private var select: Background? = null
    var data: MutableLiveData<Script> = MutableLiveData()

    val defaultVolume = Pair(1f, 0.5f)
    var volume: MutableLiveData<Pair<Float, Float>> = MutableLiveData(defaultVolume)
    val notifier: MutableLiveData<Int> = MutableLiveData()

    val tabs: MutableList<Tab> = mutableListOf()

    private fun updateScript(data: Script) {

        // do-while(false) works as a block you can break out of: a break skips publishing the new
        // script and falls through to re-posting the old one.
        do {
            if (data.id <= 0) break
            if (data.backgrounds.isNullOrEmpty()) break

            // 存在背景音乐和背景音乐选择时，视为首选
            select?.also {
                if (it.id <= 0) return@also

                // Removing before inserting stops the background from appearing twice. If no equal
                // element is in the list, it is simply added at index 0.
                data.backgrounds.remove(it)
                data.backgrounds.add(0, it)
                select = null
            }

            this.data.postValue(data)
            return
        } while (false)

        // A script with no id or no backgrounds leaves the current one in place and re-posts it,
        // so observers still get a callback. When nothing is loaded yet, nothing is posted.
        if (this.data.value == null) return

        this.data.postValue(this.data.value)
    }

    private fun updateScriptsBy(id: Int, data: List<SimpleScript>?) {

        var at = -1

        if (id <= 0) {
            return
        }

        if (tabs.isEmpty()) return

        run loop@{
            tabs.forEachIndexed { index, tab ->
                if (tab.id == id) {
                    at = index
                    return@loop
                }
            }
        }

        if (at < 0) return

        // A null list is stored as empty, so scriptsBy will request this tab again next time.
        tabs[at].dramas = data ?: emptyList()
        notifier.postValue(id)
    }

    private fun updateScriptsTab(tabs: List<Tab>?) {
        this.tabs.clear()

        if (!tabs.isNullOrEmpty())
            this.tabs.addAll(tabs)
        notifier.postValue(0)
    }

    fun accompany(): String {
        // Falls back to an empty string when no script is loaded or it has no accompany value.
        data.value?.accompany?.also { return@accompany it }

        return String()
    }

    fun background(change: Boolean = false): Background? {
        return data.value?.getBackground(change)
    }

    fun id(): Int {
        // 0 means no script is loaded, which matches the id <= 0 checks elsewhere.
        return data.value?.id ?: 0
    }

    fun script(id: Int = 0, type: Int = 0) {
        RetrofitManager.request<VoiceCardApi, BaseModel<Script>>(VoiceCardApi::class.java, reqAction = {
            dramaRecommend(id, type)
        }, success = {
            it.data?.also { script -> updateScript(script) }
        }, scope = viewModelScope)
    }

    fun scriptsBy(tab: Int) {

        var at = -1

        if (tab <= 0) {
            return
        }

        if (tabs.isEmpty()) return

        run loop@{
            tabs.forEachIndexed { index, item ->
                if (item.id == tab) {
                    at = index
                    return@loop
                }
            }
        }

        if (at < 0) return

        // The tab already has scripts, so it is notified with its id at once and no request is
        // made.
        if (tabs[at].dramas.isNotEmpty()) {
            notifier.postValue(tab)
            return
        }

        RetrofitManager.request<VoiceCardApi, BaseModel<ScriptsByTabModel>>(VoiceCardApi::class.java, reqAction = {
            dramaByTab(tab)
        }, success = {
            it.data?.also { model -> updateScriptsBy(tab, model.dramas) }
        })
    }

    fun scriptsTab() {

        // Tabs are already loaded, so 0 is posted again instead of fetching.
        if (tabs.isNotEmpty()) {
            notifier.postValue(0)
            return
        }

        RetrofitManager.request<VoiceCardApi, BaseModel<ScriptsTabModel>>(VoiceCardApi::class.java, reqAction = {
            dramaTabs()
        }, success = {
            it.data?.also { model -> updateScriptsTab(model.tabs) }
        })
    }

    fun select(background: Background) {
        // Ids of 0 or below are ignored, and any earlier pending choice stays in place.
        if (background.id <= 0) return

        select = background
    }
}
