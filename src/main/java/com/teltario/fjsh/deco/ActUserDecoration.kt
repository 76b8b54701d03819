/*
 * Shows a two-tab pager of decoration lists, avatar frames and chat backgrounds, under a title bar
 * whose back action finishes the activity. start passes pageForUserId as an extra. initView reads
 * that value before the adapter is first touched, and the adapter hands it to the chat background
 * fragment as an argument. Tabs are custom views that refresh their own fragment when tapped.
 */
package com.teltario.fjsh.deco

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.teltario.fjsh.base.BaseActivity
import com.quavatro.ingkee.common.widget.view.CustomTabItemView
import app.ui.binding.TabPagerBinding

class ActUserDecoration : BaseActivity() {

    private lateinit var binding: TabPagerBinding

    companion object {

        fun start(
            context: Context,
            pageForUserId: Int = 0,
            selectedTabIndex: Int = 0
        ) {
            val intent = Intent(context, ActUserDecoration::class.java)
            intent.putExtra("pageForUserId", pageForUserId)
            context.startActivity(intent)
        }
    }

    private var pageUserId = 0

    private var initialPage = 0

    private fun initView() {

        binding.titleBar.setLeftClick {
            finish()
        }

        // The extra is read as Any? and falls back to 0 when it is absent or not an Int. It must
        // be set before the next line creates the adapter, because the adapter's init reads it.
        pageUserId = intent?.extras?.get("pageForUserId") as? Int ?: 0


        binding.viewPager.adapter = adapter

        // Tapping a tab calls refresh on the fragment at that position, if one exists.
        binding.tabLayout.setCustomTabView { parent, position, viewPager ->
            CustomTabItemView(parent.context, null, 0, 20, true) { _ ->
                adapter.getFragment(position)?.refresh()
            }.apply {
                text = adapter.getPageTitle(position).toString()
                normalTextSize = 16f
                selectedTextSize = 16f
            }
        }
        binding.tabLayout.setViewPager(binding.viewPager)
        binding.tabLayout.setOnPageChangeListener(EmptyPageChangeListener())
        binding.viewPager.currentItem = initialPage

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TabPagerBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        initView()
    }

    /**
     * The adapter is created on first access in initView rather than at construction, so
     * pageUserId has already been read. NONE skips locking; it is used only from initView and the
     * tab callbacks.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) { DecorationPagerAdapter(supportFragmentManager) }

    // Behavior 1: only the current fragment is resumed
    inner class DecorationPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm, 1) {


        /**
         * Both fragments are built once in init, so getItem hands back these same instances rather
         * than creating new ones.
         */
        private val fragments = SparseArray<BaseDecorationFragment>()

        private val titles = arrayOf("头像框", "聊天背景")

        init {
            fragments.put(0, FragUserHeadList.findInstance(fm))
            fragments.put(1, FragUserChatBgList().apply { arguments = Bundle().apply { putInt("pageForUserId", pageUserId) } })
        }

        fun getFragment(position: Int): BaseDecorationFragment? = fragments.get(position)

        /**
         * Two titles give two pages, so keys 0 and 1 in fragments must line up with them.
         */
        override fun getCount(): Int = titles.size

        override fun getItem(position: Int): Fragment = fragments[position]

        override fun getPageTitle(position: Int) = titles[position]

    }

    class EmptyPageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(
            position: Int, positionOffset: Float, positionOffsetPixels: Int
        ) {
        }

        override fun onPageSelected(position: Int) {

        }

        override fun onPageScrollStateChanged(state: Int) {
        }

    }
}
