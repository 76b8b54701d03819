package com.teltario.fjsh.home

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.teltario.fjsh.R
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.AppHost
import standin.LoginSteps
import standin.ShadowMMKV

/**
 * The home feed: 阿杰 (10002, male) signs in and Home's recommend tab loads the women the stand-in holds; the
 * list holds them and its first row shows the first one's nickname.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], qualifiers = "w360dp-h640dp")
class FragHomeRecTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    @Test
    fun recommendTabShowsTheStandInsWomen() {
        val home = LoginSteps.home("13800000002").get()
        val frag = LoginSteps.waitFor { home.supportFragmentManager.fragments.filterIsInstance<FragHomeMaleRec>().firstOrNull() }
        val page = LoginSteps.waitFor { frag.pagerAdapter?.getPageAt(0) as? HomeRecUsersView }
        LoginSteps.pullToRefresh(LoginSteps.waitFor { page.findViewById<SmartRefreshLayout>(R.id.srl) })
        val rv = LoginSteps.waitFor { page.findViewById<RecyclerView>(R.id.rv)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        val users = (rv.adapter as HomeRecAdapter).userList
        assertEquals(setOf("晓雨", "小鹿", "糖糖", "安琪"), users.map { it.nick }.toSet())
        val first = LoginSteps.waitFor { rv.findViewHolderForAdapterPosition(0)?.itemView }
        assertEquals(users[0].nick, first.findViewById<TextView>(R.id.nameTv).text.toString())
    }
}
