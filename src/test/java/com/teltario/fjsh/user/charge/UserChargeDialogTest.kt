package com.teltario.fjsh.user.charge

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quavatro.ingkee.common.widget.webkit.InKeWebActivity
import com.quavatro.ingkee.common.widget.webkit.InKeWebView
import com.quavatro.ingkee.common.widget.webkit.SoulmatchJavaScript
import com.quavatro.ingkee.mechanism.servicecenter.webservice.WebKitParam
import com.teltario.fjsh.AppConfigManager
import com.teltario.fjsh.DialogActivity
import com.teltario.fjsh.HomeActivity
import com.teltario.fjsh.R
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.AppHost
import standin.LoginSteps
import standin.LoginSteps.next
import standin.LoginSteps.tap
import standin.LoginSteps.waitFor
import standin.ShadowMMKV
import standin.server.StandInServer
import java.time.Duration

/**
 * The real-name gate on top-ups, in the charge dialog (as an H5 page opens it): the operator requires real-name
 * certification of 阿杰 (10002, a man) before he pays, which the app config tells the app (is_need_real_name_auth).
 * Uncertified, paying for the largest product opens the real-name prompt and makes no order; once he is certified,
 * the same payment makes the order, which stays unpaid, and his coins stay as they were. The page's offer dialog for
 * one product, paid for and left unpaid, has the app ask for the pay-failure alert of that product.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class])
class UserChargeDialogTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    @Test
    fun largeTopUpWaitsForRealName() {
        val uid = 10002
        StandInServer.requireRealName(uid)
        LoginSteps.signedIn("13800000002")
        LoginSteps.launch()
        Robolectric.buildActivity(HomeActivity::class.java, next(HomeActivity::class.java)).setup()
        UserModelRepositoryGlue.getInstance().refreshUser()
        waitFor { UserModelRepositoryGlue.getInstance().getOrLoadUser() }
        val intent = Intent(RuntimeEnvironment.getApplication(), InKeWebActivity::class.java)
            .putExtra(WebKitParam.WEBKIT_PARAMS, WebKitParam(StandInServer.baseUrl() + "/fjsh/task"))
        val page = Robolectric.buildActivity(InKeWebActivity::class.java, intent).setup().get()
        val js = shadowOf(waitFor { find(page.window.decorView) }).getJavascriptInterface("xinqiJs") as SoulmatchJavaScript

        payLargest(page, js, needsRealName = true)
        val prompt = next(DialogActivity::class.java)
        assertEquals(1, prompt.getIntExtra("dialog_activity_intent_type", 0))
        settle()
        assertEquals(emptyList<Int>(), StandInServer.orderStatuses(uid))

        StandInServer.certifyRealName(uid)
        page.supportFragmentManager.fragments.filterIsInstance<UserChargeDialog>().forEach { it.dismissAllowingStateLoss() }
        waitFor { page.supportFragmentManager.fragments.none { it is UserChargeDialog }.takeIf { it } }
        payLargest(page, js, needsRealName = false)
        assertEquals(listOf(0), waitFor { StandInServer.orderStatuses(uid).takeIf { it.isNotEmpty() } })
        settle()
        assertEquals(listOf(0), StandInServer.orderStatuses(uid))
        assertEquals(0L, StandInServer.coins(uid))
    }

    /**
     * The page's offer dialog (show_charge_act_dialog) for the third product: paying makes the order, which no wallet
     * app can pay, and the pay-failure alert the app then asks for names that product.
     */
    @Test
    fun offerDialogAlertNamesItsProduct() {
        val uid = LoginSteps.signedIn("13800000004").uid
        LoginSteps.launch()
        Robolectric.buildActivity(HomeActivity::class.java, next(HomeActivity::class.java)).setup()
        val intent = Intent(RuntimeEnvironment.getApplication(), InKeWebActivity::class.java)
            .putExtra(WebKitParam.WEBKIT_PARAMS, WebKitParam(StandInServer.baseUrl() + "/fjsh/task"))
        val page = Robolectric.buildActivity(InKeWebActivity::class.java, intent).setup().get()
        val js = shadowOf(waitFor { find(page.window.decorView) }).getJavascriptInterface("xinqiJs") as SoulmatchJavaScript

        js.sendInkeNativeInfo("""{"action":"show_charge_act_dialog","data":{"id":3,"num":980,"sys_num":0,"desc":"980金币",""" +
            """"pay_money":9800,"act_start_time":0,"act_end_time":0,"act_check":0,"act_desc":""}}""")
        val dialog = waitFor { page.supportFragmentManager.fragments.filterIsInstance<UserChargeActDialog>().firstOrNull()?.view }
        tap(waitFor { dialog.findViewById<View>(R.id.titleText)?.takeIf { it.width > 0 } })
        assertEquals(listOf(0), waitFor { StandInServer.orderStatuses(uid).takeIf { it.isNotEmpty() } })
        assertEquals(listOf(3), waitFor { StandInServer.payAlerts(uid).takeIf { it.isNotEmpty() } })
    }

    /** The page opens the charge dialog; once the app config read on its opening says so, the largest product is paid for. */
    private fun payLargest(page: InKeWebActivity, js: SoulmatchJavaScript, needsRealName: Boolean) {
        js.sendInkeNativeInfo("""{"action":"chargedialog","data":{"from":"27"}}""")
        val dialog = waitFor { page.supportFragmentManager.fragments.filterIsInstance<UserChargeDialog>().firstOrNull()?.view }
        waitFor { AppConfigManager.isNeedRealNameAuth().takeIf { it == needsRealName } }
        val list = waitFor { dialog.findViewById<RecyclerView>(R.id.rv_charge_list)?.takeIf { it.adapter?.itemCount == 5 } }
        waitFor { list.takeIf { it.childCount == 5 } }
        tap(list.getChildAt(4))
        tap(dialog.findViewById(R.id.check_charge))
    }

    /** Runs the main looper for a while, so that a request the app might make has time to reach the stand-in. */
    private fun settle() = repeat(20) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(50)
    }

    private fun find(v: View): InKeWebView? = v as? InKeWebView
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
}
