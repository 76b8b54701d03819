/*
 * A bottom dialog that lets the user pick a script from tabbed lists held by the activity's
 * ScriptViewModel. inflateContent binds the views and gets the view model, onStarted subscribes
 * the dialog to the view model's notifier, and markShown either asks for tabs or, if they are
 * already loaded, runs onChanged(0) itself. onChanged builds a TabPagerAdapter of FragScriptList
 * pages once tabs exist, and sets each tab's action to record the tapped script and dismiss. Each
 * page observes the same notifier and fills its list when the signal equals its tab id. onDismiss
 * reports the choice to the view model, and onStopped unsubscribes and clears the tabs so the next
 * show loads them again.
 */
package com.teltario.fjsh.voice.widget

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.teltario.fjsh.R
import com.teltario.fjsh.view.BottomBaseDialog
import com.teltario.fjsh.voice.http.SimpleScript
import com.teltario.fjsh.voice.http.Tab
import com.teltario.fjsh.voice.model.ScriptViewModel
import com.facebook.drawee.view.SimpleDraweeView
import com.quavatro.ingkee.base.ui.recycleview.SafeLinearLayoutManager
import com.quavatro.ingkee.common.widget.ViewPagerTabs
import logging.Logger2
import androidx.lifecycle.ViewModelProvider

/**
 * Implements Observer<Int> itself so the dialog can be registered directly on the view model's
 * notifier; the picked script waits in selectedScript until onDismiss.
 */
@SuppressLint("ValidFragment")
class SelectScriptDialog : BottomBaseDialog(), Observer<Int> {

    /**
     * Holds the footer row; it binds no data, so onBindViewHolder skips it.
     */
    private class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    // Behavior 1: only the current fragment is resumed
    private class TabPagerAdapter(
        private val viewModel: ScriptViewModel, fm: FragmentManager
    ) : FragmentPagerAdapter(fm, 1) {

        /**
         * Filled by the dialog's onChanged before the adapter is attached to the pager; the
         * adapter does not watch this list, so later edits need notifyDataSetChanged.
         */
        val tabs = mutableListOf<Tab>()

        override fun getCount(): Int = tabs.size

        /**
         * Each page gets the tab and view model directly; FragScriptList also stores the tab id in
         * its arguments so a recreated page can find its tab again.
         */
        override fun getItem(position: Int): Fragment {
            val tab = tabs[position]
            return FragScriptList(tab, viewModel)
        }

        /**
         * Out-of-range positions get an empty title instead of an index exception.
         */
        override fun getPageTitle(position: Int): CharSequence? =
            if (position in tabs.indices) {
                tabs[position].name
            } else {
                ""
            }
    }


    /**
     * FragScriptList.onChanged replaces scripts; the adapter never notifies itself, so whoever
     * swaps the list must.
     */
    private class ScriptsListAdapter(
        var scripts: List<SimpleScript>,
        val action: ((SimpleScript) -> Unit)?,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        // The footer row is only shown when there is at least one script
        override fun getItemCount(): Int =
            if (scripts.isEmpty()) {
                0
            } else {
                scripts.size + 1
            }

        /**
         * Type 0 is a script row and type 1 the footer after the last script; with 3 scripts,
         * itemCount is 4, positions 0 to 2 are type 0 and position 3 is type 1.
         */
        override fun getItemViewType(position: Int): Int =
            if (position < scripts.size) {
                0
            } else {
                1
            }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The range check alone admits the footer index, but only type-0 positions get a
            // ScriptViewHolder, so the type check keeps scripts[position] in range.
            if (position in 0 until itemCount && holder is ScriptViewHolder) {
                // Wrapping the nullable action in a lambda makes a null action a no-op on tap.
                holder.bind(scripts[position]) { action?.invoke(it) }
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int,
        ): RecyclerView.ViewHolder =
            if (viewType == 0) {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.show_room_script_list_item, parent, false)
                ScriptViewHolder(view)
            } else {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.show_room_script_list_footer, parent, false)
                FooterViewHolder(view)
            }

    }

    /**
     * The whole row and its actor button both hand the bound script to the same action.
     */
    private class ScriptViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val coverView: SimpleDraweeView = itemView.findViewById(R.id.scene_list_cover)
        private val captionView: TextView = itemView.findViewById(R.id.show_room_script_caption)
        private val actionView: TextView
        private val expandView: TextView = itemView.findViewById(R.id.show_room_script_summary)

        private fun onItemClick(action: ((SimpleScript) -> Unit)?, script: SimpleScript, view: View) {
            action?.invoke(script)
        }

        private fun onActionClick(action: ((SimpleScript) -> Unit)?, script: SimpleScript, view: View) {
            action?.invoke(script)
        }

        init {
            actionView = itemView.findViewById(R.id.show_room_script_actor)
        }

        /**
         * The summary view is shown only when the caption wraps onto more than two lines; with
         * exactly two lines it stays gone.
         */
        private fun updateExpandVisibility() {
            val count = captionView.lineCount
            Logger2.d("SelectScriptDialog.getLineCount()=$count")
            expandView.visibility = if (count <= 2) View.GONE else View.VISIBLE
        }

        /**
         * Listeners are set again on every bind, so a recycled row reports the script it now shows
         * rather than an earlier one.
         */
        fun bind(script: SimpleScript, action: ((SimpleScript) -> Unit)?) {
            itemView.setOnClickListener { onItemClick(action, script, it) }
            actionView.setOnClickListener { onActionClick(action, script, it) }
            coverView.setImageURI(script.background.cover)
            captionView.text = script.caption
            // lineCount is only meaningful after the new text has been laid out, so the check runs
            // in a posted callback.
            captionView.post { updateExpandVisibility() }
        }

    }

    /**
     * These stay null until inflateContent runs; every handler below returns early while the ones
     * it needs are missing.
     */
    private var tabStrip: ViewPagerTabs? = null
    private var pager: ViewPager? = null
    private var emptyView: View? = null
    private var viewModel: ScriptViewModel? = null
    /**
     * Set by a tab's action when a row is tapped, then consumed and cleared in onDismiss.
     */
    private var selectedScript: SimpleScript? = null

    /**
     * With no tabs loaded, it requests them and waits for the notifier; otherwise it calls
     * onChanged(0) directly, which builds the pager only if it has no pages yet.
     */
    override fun markShown() {
        super.markShown()
        val viewModel = this@SelectScriptDialog.viewModel ?: return
        if (viewModel.tabs.isEmpty()) {
            viewModel.scriptsTab()
        } else {
            onChanged(0)
        }
    }

    /**
     * A picked script is passed on as its background and then its id; with no pick, the current
     * data value is posted again so its observers receive it once more.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val viewModel = this@SelectScriptDialog.viewModel ?: return
        selectedScript?.let {
            viewModel.select(it.background)
            viewModel.script(it.id)
            selectedScript = null
        } ?: run {
            viewModel.data.postValue(viewModel.data.value)
        }
    }

    override fun onViewClick(v: View) {
        when (v.id) {
            R.id.show_room_script_close -> {
                dismiss()
            }
            // Tapping the empty view asks for the tabs again.
            R.id.show_room_script_empty -> {
                viewModel?.scriptsTab()
            }
        }
    }

    /**
     * Uses the child fragment manager because the pages live inside this dialog fragment.
     */
    private fun createAdapter(): TabPagerAdapter? {
        val viewModel = this@SelectScriptDialog.viewModel ?: return null

        Logger2.d("SelectScriptDialog.createAdapter()")

        return TabPagerAdapter(viewModel, childFragmentManager)
    }

    /**
     * Example: signal 0, three tabs and an empty pager hide the empty view, attach three pages,
     * select the first one and request scripts for tabs[0]; a later signal 0 returns at the
     * page-count check.
     */
    override fun onChanged(signal: Int?) {
        val viewModel = this@SelectScriptDialog.viewModel ?: return
        val pager = this@SelectScriptDialog.pager ?: return
        val emptyView = this@SelectScriptDialog.emptyView ?: return
        val tabStrip = this@SelectScriptDialog.tabStrip ?: return

        Logger2.d("SelectScriptDialog.onChanged():${isDialogShowing()}")

        // Only non-null, non-positive signals reach the pager setup; other values pass through,
        // and the list pages compare them with their tab ids.
        if (null == signal || signal > 0) {
            return
        }

        // The pager is built once; after that, later signals leave it as it is.
        if ((pager.adapter?.count ?: 0) > 0) {
            return
        }

        val tabs = viewModel.tabs
        if (tabs.isEmpty()) {
            emptyView.visibility = View.VISIBLE
        } else {
            emptyView.visibility = View.GONE

            val adapter = createAdapter()
            if (null != adapter) {
                adapter.tabs.clear()
                // Every tab's action is replaced, so a tap on any page stores the script and
                // closes the dialog, and onDismiss then reports it.
                tabs.forEach { tab ->
                    tab.action = { script ->
                        selectedScript = script
                        dismiss()
                    }
                }
                adapter.tabs.addAll(tabs)
                pager.adapter = adapter
                tabStrip.setViewPager(pager)

                // The adapter is notified only while the dialog is showing.
                if (isDialogShowing()) {
                    adapter.notifyDataSetChanged()
                }

                // The first tab's scripts are requested here; later tab switches request theirs
                // through onPageSelected.
                pager.setCurrentItem(0, false)
                viewModel.scriptsBy(tabs[0].id)
            }
        }
    }

    /**
     * The view model is scoped to the activity, so the pages, including recreated ones, get this
     * same instance.
     */
    override fun inflateContent(act: FragmentActivity, parent: FrameLayout) {
        Logger2.d("SelectScriptDialog.buildContentLayout():${isDialogShowing()}")
        View.inflate(context, R.layout.show_room_fragment_script, parent)
        viewModel = ViewModelProvider(act).get(ScriptViewModel::class.java)
        val pager: ViewPager = parent.findViewById(R.id.show_room_script_content)
        pager.addOnPageChangeListener(
            object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) = Unit

                override fun onPageScrolled(
                    position: Int, positionOffset: Float, positionOffsetPixels: Int,
                ) = Unit

                // The index check covers positions with no matching tab, such as after onStopped
                // has cleared the list.
                override fun onPageSelected(position: Int) {
                    val viewModel = this@SelectScriptDialog.viewModel ?: return
                    val tabs = viewModel.tabs
                    if (position in tabs.indices) {
                        viewModel.scriptsBy(tabs[position].id)
                    }
                }
            }
        )

        this.pager = pager
        this.tabStrip = parent.findViewById(R.id.show_room_script_tab)

        parent.findViewById<View>(R.id.show_room_script_close).setOnClickListener(this)

        val emptyView = parent.findViewById<View>(R.id.show_room_script_empty)
        emptyView.setOnClickListener(this)
        this.emptyView = emptyView
    }

    /**
     * The dialog is its own lifecycle owner and observer, so observation follows its lifecycle.
     */
    override fun onStarted() {
        val viewModel = this@SelectScriptDialog.viewModel ?: return
        Logger2.d("SelectScriptDialog.onStart():${isDialogShowing()}")
        viewModel.notifier.observe(this, this)
    }

    /**
     * Clearing the tabs makes the next markShown request them again instead of reusing stale ones.
     */
    override fun onStopped() {
        val viewModel = this@SelectScriptDialog.viewModel ?: return
        Logger2.d("SelectScriptDialog.onStop():${isDialogShowing()}")
        viewModel.notifier.removeObserver(this)
        viewModel.tabs.clear()
    }

    /**
     * One page per tab; both arguments default to null so the fragment framework can recreate the
     * page without them.
     */
    class FragScriptList(
        tab: Tab? = null, viewModel: ScriptViewModel? = null,
    ) : Fragment(), Observer<Int> {

        init {
            if (tab != null) {
                // Only the tab id is kept in the arguments; the tab is looked up again from the
                // view model on recreation.
                arguments = Bundle().apply { putInt("tab_id", tab.id) }
            }
        }

        // A page recreated after rotation or a process restore gets only its tab's id; it takes
        // the activity's view model, as the dialog does, and its tab from there.
        private val viewModel by lazy {
            viewModel ?: ViewModelProvider(requireActivity()).get(ScriptViewModel::class.java)
        }

        /**
         * Uses the tab passed in, then the view model tab whose id matches the stored argument,
         * and finally an empty Tab when neither exists.
         */
        private val tab by lazy {
            tab ?: this.viewModel.tabs.firstOrNull { it.id == arguments?.getInt("tab_id") } ?: Tab()
        }

        private var listAdapter: ScriptsListAdapter? = null
        private var emptyView: View? = null
        private var recyclerView: RecyclerView? = null

        /**
         * A signal equal to this page's tab id means its scripts are ready: the list is swapped,
         * redrawn only if visible, and either the list or the empty view is shown.
         */
        override fun onChanged(signal: Int?) {
            val listAdapter = this.listAdapter ?: return
            val emptyView = this.emptyView ?: return
            val recyclerView = this.recyclerView ?: return

            Logger2.d("SelectScriptDialog.onChanged():${signal}, ${tab.id}")

            if (signal == tab.id) {
                listAdapter.scripts = tab.dramas
                if (isVisible) {
                    listAdapter.notifyDataSetChanged()
                }

                if (listAdapter.scripts.isEmpty()) {
                    emptyView.visibility = View.VISIBLE
                    recyclerView.visibility = View.GONE
                } else {
                    recyclerView.visibility = View.VISIBLE
                    emptyView.visibility = View.GONE
                }
            }
        }

        override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?,
        ): View? {
            Logger2.d("SelectScriptDialog.onCreateView():${tab.name}")

            val view = inflater.inflate(
                R.layout.fragment_show_room_scenes, container, false
            )

            val scenes: RecyclerView = view.findViewById(R.id.scenes)
            recyclerView = scenes
            scenes.layoutManager = SafeLinearLayoutManager(
                context, RecyclerView.VERTICAL, false
            )
            val adapter = ScriptsListAdapter(tab.dramas, tab.action)
            scenes.adapter = adapter
            this.listAdapter = adapter

            emptyView = view.findViewById<LinearLayout>(R.id.empty_view).apply {
                setOnClickListener {
                    // Tapping the empty view requests this tab's scripts again.
                    viewModel.scriptsBy(tab.id)
                }
            }

            // A tab that already holds scripts is shown at once without subscribing; otherwise the
            // page observes the notifier for its view's lifetime until its id is signalled.
            if (tab.dramas.isEmpty()) {
                viewModel.notifier.observe(viewLifecycleOwner, this)
            } else {
                onChanged(tab.id)
            }

            return view
        }

        /**
         * Also removes the observer here, since onChanged may run after the view is gone.
         */
        override fun onDestroy() {
            Logger2.d("SelectScriptDialog.onDestroy():${tab.id}")
            viewModel.notifier.removeObserver(this)
            super.onDestroy()
        }
    }


}
