package com.teltario.fjsh.online_notice

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import app.ui.binding.TabPagerBinding2
import com.teltario.fjsh.base.BaseActivity

/**
 * The online notices that the message list's "上线提醒" entry counts: the recently online users and the intimate
 * ones, a FragRecentlyLogin tab each (the tab names UserOnlineNoticeHelper counts by).
 */
class ActOnlineNotice : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ActOnlineNotice::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = TabPagerBinding2.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.setTitle("上线提醒")
        binding.titleBar.setLeftClick { finish() }
        val tabs = listOf("上线用户", "亲密用户")
        binding.pager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = tabs.size
            override fun getPageTitle(position: Int): CharSequence = tabs[position]
            override fun getItem(position: Int): Fragment = FragRecentlyLogin.newInstance(tabs[position])
        }
        binding.tabs.setViewPager(binding.pager)
    }
}
