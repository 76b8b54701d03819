/*
 * Shows two guard lists, "守护我的" and "我的守护", as pager tabs backed by FragGuardList. onCreate
 * inflates the layout, then initView connects the title bar, the pager and the custom tab headers.
 * TabAdapter creates each fragment on demand and remembers it by position, so a tab header's
 * callback can scroll that list back to the top.
 */
package com.teltario.fjsh

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.ui.binding.MessageListBinding
import com.teltario.fjsh.base.BaseActivity
import com.quavatro.ingkee.common.widget.view.CustomTabItemView

class ActGuardList : BaseActivity() {

    lateinit var binding: MessageListBinding

    /**
     * Shared by the pager and the tab headers, which look fragments up through it by position.
     */
    private val adapter by lazy { TabAdapter(supportFragmentManager) }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, ActGuardList::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MessageListBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        initView()
        reload()
    }

    fun initView() {
        binding.titleBar.setLeftClick {
            finish()
        }
        binding.viewPager.adapter = adapter
        // The header callback asks the adapter for the fragment at its own position; if getItem
        // has not created it yet, the ?. skips the scroll.
        binding.tabLayout.setCustomTabView { container, position, _ ->
            CustomTabItemView(container.context) { _ ->
                adapter.getFragmentAt(position)?.scrollToTop()
            }.apply {
                this.text = adapter.getPageTitle(position).toString()
            }
        }
        binding.tabLayout.setViewPager(binding.viewPager)
        binding.tabLayout.setOnPageChangeListener(object :ViewPager.OnPageChangeListener{
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
 
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    private fun reload() {
    }

    /**
     * Only the visible page is resumed; pages off screen stay at most started.
     */
    inner class TabAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        val titles = arrayOf("守护我的", "我的守护")
        /**
         * Filled only by getItem and keyed by position; getFragmentAt reads it, and nothing here
         * removes entries when the pager drops a page.
         */
        val fragments = SparseArray<FragGuardList>()
        fun getFragmentAt(position: Int): FragGuardList? {
            return fragments.get(position)
        }
        override fun getCount() = titles.size
        override fun getPageTitle(position: Int): CharSequence? = titles[position]
        override fun getItem(position: Int): Fragment {
            // A cached fragment is returned as is; otherwise position 0 builds the "守护我的" list and
            // any other position the "我的守护" list, storing it before returning.
            var fragment = fragments.get(position)
            if (fragment == null) {
                fragment = when (position) {
                    0 -> {
                        val frag = FragGuardList.newInstance("守护我的")
                        fragments.put(position, frag)
                        frag
                    }
                    else ->{
                        val frag=FragGuardList.newInstance("我的守护")
                        fragments.put(position,frag)
                        frag
                    }
                }
            }
            return fragment
        }
    }
}
