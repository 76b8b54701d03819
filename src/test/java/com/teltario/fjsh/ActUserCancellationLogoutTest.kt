package com.teltario.fjsh

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavatro.ingkee.base.ui.dialog.InkeDialogTwoButton
import com.quavatro.ingkee.mechanism.user.UserManager
import com.quavatro.tenon.login.ui.activity.ActLogin2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.AppHost
import standin.LoginSteps
import standin.LoginSteps.next
import standin.LoginSteps.tap
import standin.LoginSteps.waitFor
import standin.ShadowMMKV
import standin.server.StandInServer

/**
 * Account cancellation from Settings › 账号与安全 (whose row shows the bound phone) and its cancellation row: the user ticks the agreement and goes on (申请注销 is off until then) to the confirm
 * dialog with the stand-in's text, a reason on the second page (its submit is off until one is picked), and the request starts the cancellation at the stand-in and logs the user out to the login entry. Signing in again during the
 * cooling-off period opens the reactivation page with the server's notice; reactivating withdraws the cancellation.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], qualifiers = "w360dp-h640dp")
class ActUserCancellationLogoutTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    @Test
    fun cancelThenReactivate() {
        val phone = "13800000005"
        val uid = LoginSteps.start(phone)

        val hub = Robolectric.buildActivity(ActSettingUser::class.java).setup().get()
        tap(LoginSteps.viewWithText(hub.window.decorView, "账号与安全")!!)
        val account = Robolectric.buildActivity(ActSettingAccount::class.java, next(ActSettingAccount::class.java)).setup().get()
        waitFor { account.findViewById<TextView>(R.id.ll_mobile_num).text.takeIf { it == "138****0005" } }
        assertEquals("注销账号", account.findViewById<TextView>(R.id.ll_destroy).text.toString())
        tap(account.findViewById(R.id.ll_destroy))
        val act = Robolectric.buildActivity(ActUserCancellation::class.java, next(ActUserCancellation::class.java)).setup().get()
        // Going on (申请注销) is off until the user ticks the agreement.
        assertFalse(act.findViewById<TextView>(R.id.cancellation).isEnabled)
        tap(act.findViewById(R.id.iv_agreement))
        assertTrue(act.findViewById<TextView>(R.id.cancellation).isEnabled)
        val dialog = waitFor {
            tap(act.findViewById(R.id.cancellation))
            val d = ShadowDialog.getLatestDialog() as InkeDialogTwoButton
            if (d.findViewById<TextView>(R.id.tv_title).text == "注销账号") d else null.also { d.dismiss() }
        }
        tap(dialog.findViewById(R.id.btn_confirm))

        val form = Robolectric.buildActivity(ActUserCancellation2::class.java, next(ActUserCancellation2::class.java)).setup().get()
        val reasons = form.findViewById<RecyclerView>(R.id.rv)
        val first = waitFor {
            reasons.measure(0, 0)
            reasons.layout(0, 0, 1000, 2000)
            reasons.findViewHolderForAdapterPosition(0)
        }
        assertFalse(form.findViewById<TextView>(R.id.tv_sub).isEnabled)
        tap(first.itemView)
        assertTrue(form.findViewById<TextView>(R.id.tv_sub).isEnabled)
        tap(form.findViewById(R.id.tv_sub))
        val login = Robolectric.buildActivity(ActLogin2::class.java, next(ActLogin2::class.java)).setup().get()
        assertFalse(UserManager.getInstance().isLogin)
        assertTrue(StandInServer.isUnregistering(uid))

        tap(login.findViewById(R.id.ivCheckBox))
        login.findViewById<EditText>(R.id.edit_phone_login_phone_num).setText(phone)
        tap(login.findViewById(R.id.check_bind_count_down))
        login.findViewById<EditText>(R.id.edit_phone_login_verify_code).setText(waitFor { StandInServer.lastSmsCode(phone) })
        val recover = Robolectric.buildActivity(ActUserCancellation::class.java, next(ActUserCancellation::class.java)).setup().get()
        assertEquals("注销申请已提交，账号进入7天冷静期，期间登录可撤销注销", recover.findViewById<TextView>(R.id.desc).text.toString())
        assertFalse(UserManager.getInstance().isLogin)
        tap(recover.findViewById(R.id.recover))
        waitFor { recover.isFinishing.takeIf { it } }
        assertFalse(StandInServer.isUnregistering(uid))
    }
}
