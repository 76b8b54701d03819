/*
 * Shows the user's social lists as three swipeable tabs (following, mutual, followers), each a
 * FragFriendList set up through its arguments, with a live count in every tab header. Launcher
 * starts the screen with a starting tab; onCreate builds the pager, ties each header to the
 * repository's social data, picks the starting tab and sends one FriendApi request.
 */
package com.teltario.fjsh

import adapter.PagerItemsAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import app.ui.binding.MessageTabsBinding
import com.teltario.fjsh.base.BaseActivity
import com.teltario.fjsh.custom.FriendListType
import com.teltario.fjsh.http.FriendApi
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.repository.user.glue.observeSocial
import com.teltario.fjsh.view.FragFriendList
import com.teltario.fjsh.view.MsgTitleBar
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.common.widget.smarttablayout.v4.FragmentPagerItems
import com.quavatro.ingkee.mechanism.user.UserManager

class ActFriendList : BaseActivity() {
    /**
     * Only this launcher sets init_index; an Intent without it falls back to the last tab in
     * onCreate.
     */
    class Launcher(private val context: Context, private val initIndex: Int) {
        fun launch() {
            val intent = Intent(context, ActFriendList::class.java)
            intent.putExtra("init_index", initIndex)
            context.startActivity(intent)
        }
    }

    private val tabTitles = arrayOf(
            "关注",
            "互关",
            "粉丝"
    )

    /**
     * Below 9999 the count is shown as is (1234 gives "1234"); up to 99998 it is divided by 10000
     * with every decimal kept, so 12345 gives "1.2345w" and 9999 gives "0.9999w"; from 99999 up it
     * is always "9.9w+".
     */
    private fun formatCount(num: Int): String {
        return if (num < 9999) {
            num.toString()
        } else if (num < 99999) {
            "${num / 10000f}w"
        } else {
            "9.9w+"
        }
    }

    lateinit var binding: MessageTabsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MessageTabsBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        findViewById<MsgTitleBar>(R.id.titleBar)?.apply {
            setLeftClick {
                finish()
            }
        }
        // Tab order here must match tabTitles and the position switch in the header below, since
        // all three refer to tabs by index 0, 1, 2.
        binding.viewPager.adapter = PagerItemsAdapter(
                supportFragmentManager,
                FragmentPagerItems.with(this)
                        .add(tabTitles[0], FragFriendList::class.java, Bundle().apply {
                            // The type is passed as the enum ordinal, so reordering FriendListType
                            // changes the list each tab asks for; the tips are string resource
                            // ids.
                            putInt("friend_list_type", FriendListType.FOLLOWING.ordinal)
                            putInt("empty_tips", R.string.message_follow_empty_tips)
                            putInt("empty_sub_tips", R.string.message_follow_view_hot_lives)
                        })
                        .add(tabTitles[1], FragFriendList::class.java, Bundle().apply {
                            putInt("friend_list_type", FriendListType.MUTUAL.ordinal)
                            putInt("empty_tips", R.string.message_follow_mutual_empty_tips)
                            putInt("empty_sub_tips", R.string.message_follow_mutual_view_hot_lives)
                        })
                        .add(tabTitles[2], FragFriendList::class.java, Bundle().apply {
                            putInt("friend_list_type", FriendListType.FOLLOWER.ordinal)
                            putInt("empty_tips", R.string.message_follow_follower_empty_tips)
                            putInt("empty_sub_tips", R.string.message_follow_follower_view_hot_lives)
                        })
                        .create()
        )
        val repo = UserModelRepositoryGlue.getInstance()
        val activity = this
        // Each header registers its own observer with the activity as lifecycle owner, so its
        // count follows the repository's updates; a null value keeps the previous text.
        binding.tabLayout.setCustomTabView { container, position, _ ->
            LayoutInflater.from(container.context).inflate(R.layout.message_follow_item_title, container, false).apply {
                val tvCount = findViewById<TextView>(R.id.tab_count)
                findViewById<TextView>(R.id.tab_title).text = tabTitles[position]
                repo.observeSocial(activity) { social ->
                    social ?: return@observeSocial
                    tvCount.text = formatCount(when (position) {
                        0 -> social.social.numFollowing
                        1 -> social.social.numMutual
                        else -> social.social.numFollower
                    })
                }
            }
        }

        binding.tabLayout.setViewPager(binding.viewPager)
        // A limit of 2 keeps all three pages alive, so switching tabs does not rebuild the lists.
        binding.viewPager.offscreenPageLimit = tabTitles.size - 1

        // The default of -1 makes a missing extra fall outside 0..2, the same as any out-of-range
        // value.
        val initIndex = intent.getIntExtra("init_index", -1)
        if (initIndex >= 0 && initIndex < tabTitles.size) {
            binding.viewPager.setCurrentItem(initIndex, false)
        } else {
            // 默认显示“粉丝”
            binding.viewPager.setCurrentItem(tabTitles.size - 1, false)
        }

        // Runs on every onCreate, including recreation after a configuration change, and no
        // response is handled here.
        RetrofitManager.request(FriendApi::class.java, { return@request resetNewFansNum() })
    }
}
