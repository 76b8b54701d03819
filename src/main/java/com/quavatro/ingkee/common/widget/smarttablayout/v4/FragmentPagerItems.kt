package com.quavatro.ingkee.common.widget.smarttablayout.v4

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * The pages of a tabbed pager: each a title and the fragment class made for it with its
 * arguments. Built with FragmentPagerItems.with(context).add(...).create().
 */
class FragmentPagerItems private constructor(val context: Context) : ArrayList<FragmentPagerItems.Item>() {

    class Item(val title: CharSequence, val clazz: Class<out Fragment>, val args: Bundle?) {
        fun instantiate(context: Context): Fragment {
            val fragment = clazz.getDeclaredConstructor().newInstance()
            if (args != null) fragment.arguments = args
            return fragment
        }
    }

    class Creator(context: Context) {
        private val items = FragmentPagerItems(context)

        fun add(title: CharSequence, clazz: Class<out Fragment>, args: Bundle? = null): Creator {
            items.add(Item(title, clazz, args))
            return this
        }

        fun create(): FragmentPagerItems = items
    }

    companion object {
        fun with(context: Context): Creator = Creator(context)
    }
}
