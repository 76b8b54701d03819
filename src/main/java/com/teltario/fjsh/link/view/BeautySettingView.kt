/*
 * Panel of beauty settings shown over other content, with a tab strip above a two-page pager: page
 * 0 holds filter settings and any other page holds face settings. show makes the panel visible,
 * runs the loading view until bind has been called, and returns to the first page. bind hands the
 * view model's setting lists and the user's saved config to both page views, and keeps the view
 * model. commit then pushes the current selections to that view model and hides the panel.
 */
package com.teltario.fjsh.link.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.beauty.BeautyEngine
import app.ui.binding.LoadingTabBinding
import com.teltario.fjsh.R
import com.teltario.fjsh.link.bean.UserBeautyConfigBean
import com.teltario.fjsh.link.viewmodel.BeautySettingVM

class BeautySettingView @JvmOverloads constructor(context: Context,
                                                  attrs: AttributeSet? = null,
                                                  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding = LoadingTabBinding.inflate(LayoutInflater.from(context), this)

    var selectedTab = 0
    var listener: BeautyEngine? = null

    val pagerAdapter = BeautyPagerAdapter(context)

    private var bound = false
    private var viewModel: BeautySettingVM? = null

    init {
        // Consume all touches so they don't reach the views underneath
        setOnTouchListener { v, event ->
            true
        }
        // Pages change only through the tab strip, not by swiping.
        binding.pager.setCanScrollHorizontally(false)
        binding.pager.adapter = pagerAdapter
        binding.tabStrip.setViewPager(binding.pager)
        binding.tabStrip.setOnTabClickListener { position, holder ->
            selectTab(position, holder)
        }
        binding.root.setBackgroundResource(R.drawable.zhibo_bg_rc0)
    }

    private fun selectTab(position: Int, holder: View) {
        // Only records the tab index; nothing in this class reads it.
        selectedTab = position

    }

    /**
     * Both settings and beautyConfigBean may be null; the null-safe calls then pass null on to
     * bindData.
     */
    fun bind(beautyVM: BeautySettingVM, beautyConfigBean: UserBeautyConfigBean?, onSettingListener: BeautyEngine?) {
        bound = true
        binding.loadingView.stopLoading()
        listener = onSettingListener
        viewModel = beautyVM
        val settingListBean = beautyVM.settings

        pagerAdapter.filterItemView.bindData(settingListBean?.filter, beautyConfigBean?.filter, onSettingListener)
        pagerAdapter.faceItemView.bindData(settingListBean?.beauty, beautyConfigBean?.beauty, onSettingListener)
    }

    fun commit() {
        // A hidden panel commits nothing, so after the first commit hides it, further calls do
        // nothing until show.
        if (this@BeautySettingView.visibility != View.VISIBLE) return

        viewModel?.let { vm ->
            val filterSelected = pagerAdapter.filterItemView.getSelectedItem()
            // Only a filter selection with a non-negative id is sent to the view model.
            if (filterSelected.id >= 0) {
                vm.updateFilterConfig(filterSelected)
            }

            val faceSelected = pagerAdapter.faceItemView.getSelectedItem()
            if (faceSelected != null) {
                vm.updateFaceConfig(faceSelected)
            }
        }

        this@BeautySettingView.visibility = View.GONE

    }

    fun isBound(): Boolean {
        // True only when bind received a non-null listener; the separate bound flag records that
        // bind ran and controls the loading indicator.
        return listener != null
    }

    fun show() {
        this@BeautySettingView.visibility = View.VISIBLE
        if (!bound) {
            // Until bind is called the pages have no data, so the loading view runs; bind stops
            // it.
            binding.loadingView.startLoading()
        }

        if (binding.pager.getCurrentItem() > 0) {
            binding.pager.setCurrentItem(0)
        }
    }

    class BeautyPagerAdapter(context: Context) : WrapViewPager.WrapPagerAdapter() {
        val tabTitles: Array<String> = context.resources.getStringArray(R.array.beauty_setting_tabs)
        var filterItemView = SettingFilterItemView(context)
        var faceItemView = SettingFaceItemView(context)

        override fun getCount(): Int {
            return tabTitles.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return tabTitles[position]
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Both page views are created once with the adapter and reused, so their bound data
            // and selections persist across show calls.
            val view = if (position == 0) filterItemView else faceItemView
            container.addView(view)
            return view
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return `object` == view
        }
    }

}
