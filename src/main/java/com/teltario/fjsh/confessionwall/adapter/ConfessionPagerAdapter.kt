/*
 * Supplies the confession wall's tab pages. The first is a public wall; a second page for the
 * user's own wall is added only when pageCount is exactly 2. Each page is a ConfessionFragment
 * whose mode is set before it is stored.
 */
package com.teltario.fjsh.confessionwall.adapter

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.teltario.fjsh.confessionwall.fragment.ConfessionFragment

class ConfessionPagerAdapter(
    fm: FragmentManager,
    val pageCount: Int
) : FragmentPagerAdapter(fm) {

    private val fragments = SparseArray<Fragment>()

    private val titles = arrayOf("互动墙","我的互动墙")

    init {
        val mainPageFragment = ConfessionFragment().apply {
            mineMode = false
        }
        fragments.put(0, mainPageFragment)
        if (pageCount==2){
            val livePageFragment = ConfessionFragment().apply {
                mineMode = true
            }
            fragments.put(1, livePageFragment)
        }
    }

    /**
     * Counts the fragments built in init, so any pageCount other than 2 still yields one page.
     */
    override fun getCount() = fragments.size()

    override fun getPageTitle(position: Int) = titles[position]

    /**
     * Returns the instances created in init instead of building new ones on each call.
     */
    override fun getItem(position: Int): Fragment {
        return fragments.get(position)
    }
}
