/*
 * Feeds a ViewPager from a FragmentPagerItems list, building each page's fragment and title from
 * the item at that position; only the current page's fragment is resumed.
 */
package adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.quavatro.ingkee.common.widget.smarttablayout.v4.FragmentPagerItems

/** ViewPager adapter over FragmentPagerItems: one fragment per item, titled by the item. */
class PagerItemsAdapter(
    fm: FragmentManager,
    private val items: FragmentPagerItems
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Called only when the fragment manager holds no fragment for this position yet; each call
     * builds a new instance with the items' context.
     */
    override fun getItem(position: Int): Fragment = items[position].instantiate(items.context)

    override fun getCount(): Int = items.size

    override fun getPageTitle(position: Int): CharSequence = items[position].title
}
