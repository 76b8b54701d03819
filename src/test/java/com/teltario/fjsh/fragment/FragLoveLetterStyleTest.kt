package com.teltario.fjsh.fragment

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.quavatro.ingkee.base.ui.viewpager.InkeViewPager
import com.teltario.fjsh.R
import com.teltario.fjsh.user.charge.FreeMsgDialog
import com.teltario.fjsh.user.charge.UserChargeDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.AppHost
import standin.LoginSteps
import standin.ShadowMMKV
import standin.LoginSteps.tap
import standin.LoginSteps.waitFor
import standin.server.StandInServer

/**
 * Love letter: the app's loveletter link opens the chat with her and the letter; he pages the papers to the third page
 * and back and picks the second paper, and the first, picked until then, shows unpicked; he picks the first paper, whose cell
 * reads its price (66 coins) under its name, and sends. With no coins the charge dialog opens and nothing is sent; with
 * coins credited he leaves the charge dialog (system back), closes the chat gift offered then, and sends again, and the
 * letter reaches her conversation.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class])
class FragLoveLetterStyleTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    @Test
    fun letterNeedsCoinsThenReachesHer() {
        val me = 10002
        val her = 10001
        LoginSteps.home("13800000002", "fjsh://app?pname=loveletter&uid=$her")
        val chat = LoginSteps.chat().get()
        val pager = waitFor { find(chat.window.decorView) { it is InkeViewPager && it.isShown && it.adapter!!.count >= 3 } } as InkeViewPager
        // The papers paged to the third page and back (the first page is built anew), the second paper picked: the
        // first, picked until then, shows unpicked.
        pager.setCurrentItem(2, false)
        LoginSteps.idle(1000)
        pager.setCurrentItem(0, false)
        LoginSteps.idle(1000)
        val page = (0 until pager.childCount).map { pager.getChildAt(it) }.first { it.getGlobalVisibleRect(Rect()) } as RecyclerView
        tap(page.findViewHolderForAdapterPosition(1)!!.itemView)
        val first = page.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<SimpleDraweeView>(R.id.letter_background)
        assertTrue(first.controller.toString().contains("res:/${R.drawable.ext_bg_transparent}"))
        val paper = waitFor { find(chat.window.decorView) { it is TextView && it.text.toString() == "信笺" && it.isShown } }
        val cell = generateSequence(paper) { it.parent as? View }.first { it.hasOnClickListeners() }
        // The paper's cell reads its price under its name.
        assertTrue(com.teltario.fjsh.ProfileJobs.findText(cell, "66", exact = true) != null)
        tap(cell)
        LoginSteps.idle(1000)
        val send = chat.window.decorView.findViewById<View>(R.id.btn_send)
        tap(send)
        val charge = waitFor { chat.supportFragmentManager.fragments.firstOrNull { it is UserChargeDialog } as UserChargeDialog? }
        assertEquals(0, letters(her, me))

        StandInServer.creditCoins(me, 100)
        charge.dialog!!.onBackPressed()
        val gift = waitFor { chat.supportFragmentManager.fragments.firstOrNull { it is FreeMsgDialog } as FreeMsgDialog? }
        tap(waitFor { gift.view?.findViewById<View>(R.id.iv_close) })
        LoginSteps.idle(1000)
        tap(send)
        waitFor { letters(her, me).takeIf { it == 1 } }
        assertEquals(34L, StandInServer.coins(me))
    }

    private fun letters(uid: Int, peer: Int) = LoginSteps.call("api/v2/message/fetch?uid=$uid&peer_id=$peer")["msgs"].asJsonArray
        .count { it.asJsonObject["type"].asInt == 34 }

    private fun find(v: View, test: (View) -> Boolean): View? = if (test(v)) v
    else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), test) } }
}
