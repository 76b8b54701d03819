package com.teltario.fjsh.userinfo

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import com.teltario.fjsh.AppConfigManager
import com.teltario.fjsh.DialogActivity
import com.teltario.fjsh.R
import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.http.ApiCheckNeedPayGoldBean
import com.teltario.fjsh.http.ApiSetPayGoldMarkParam
import com.teltario.fjsh.http.MessageApi
import com.teltario.fjsh.repository.entity.UserModelEntity
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.track.LinkSendClickTrack
import com.teltario.fjsh.track.RealNameAuthShowDialogTrack
import com.teltario.fjsh.util.checkFemalePrice3
import com.teltario.fjsh.util.checkFemalePrice4
import com.teltario.fjsh.util.toViewLifecycleJob
import com.teltario.fjsh.view.SendMessageWarnDialog
import com.cynorex.network.BaseModel
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.mechanism.track.Trackers
import com.quavatro.ingkee.mechanism.user.UserManager
import click.ClickGuard
import kotlinx.coroutines.launch
import logging.Logger2

class FragUserInfo : BaseFragment<FragUserinfoBinding>() {

    // Before opening the peer, non-male users may get the real-name dialog or a pay-gold warning first
    private inner class WatchOtherClickListener(private val peerUid: Int) : View.OnClickListener {
        override fun onClick(view: View) {
            // Repeated taps within the guard window are dropped, so one tap never starts two
            // flows.
            if (ClickGuard.isFastClick(view)) return
            AppStateComponent.getAppScope().launch {
                val currentActivity = AppStateComponent.getCurrentActivity() as? AppCompatActivity
                // Dialogs need an AppCompatActivity host; without one every check is skipped and
                // the peer opens at once.
                if (currentActivity == null) {
                    Trackers.sendTrackData(LinkSendClickTrack(1))
                    goVideoOf(this@FragUserInfo)
                    return@launch
                }
                val me = UserModelRepositoryGlue.getInstance().getOrLoadUser()
                // A null user gets the same checks as a non-male user; only a loaded male user
                // skips straight to the final open.
                if (me == null || !me.isMale()) {
                    // The real-name check wins over the pay-gold check: when it is on, the
                    // pay-gold request is never made.
                    if (AppConfigManager.isNeedRealNameAuth()) {
                        // Each button id maps to the value sent with the dialog-shown track; ids
                        // not listed give null.
                        val value = when (view.id) {
                            R.id.userinfo_video_btn -> 10
                            R.id.userinfo_private_conv_btn -> 24
                            R.id.userinfo_private_voice_btn -> 9
                            R.id.userinfo_private_video_btn -> 11
                            R.id.userinfo_ta_download_icon -> 21
                            R.id.userinfo_watch_other_btn -> 23
                            else -> null
                        }
                        if (value != null) {
                            Trackers.sendTrackData(
                                RealNameAuthShowDialogTrack(
                                    UserManager.getInstance().getUid(),
                                    value
                                )
                            )
                            DialogActivity.DialogLauncher(
                                currentActivity,
                                1
                            ).launch()
                            return@launch
                        }
                        // A button with no track value opens the peer even while real-name auth is
                        // required.
                        Trackers.sendTrackData(LinkSendClickTrack(1))
                        goVideoOf(this@FragUserInfo)
                        return@launch
                    }
                    // Buttons not listed get an empty type, which skips the pay-gold request
                    // below.
                    val type = when (view.id) {
                        R.id.userinfo_private_conv_btn, R.id.userinfo_msg_btn, R.id.userinfo_ta_download_icon, R.id.userinfo_watch_other_btn -> "msg"
                        R.id.userinfo_voice_call_btn, R.id.userinfo_video_btn -> "voice"
                        R.id.userinfo_video_call_btn, R.id.userinfo_private_voice_btn, R.id.userinfo_private_video_btn -> "video"
                        else -> ""
                    }
                    // The pay-gold check runs only for a known button type and a peer uid other
                    // than 0, the listed fixed uids and the configured one for big publishers.
                    if (type != "" && peerUid != 0 && peerUid != 100000 && peerUid != 100011 && peerUid != AppConfigManager.kfUidForBigPublisher) {
                        // This request is tied to the activity's lifecycleScope, so its callbacks
                        // stop if the activity is destroyed.
                        RetrofitManager.request(
                            MessageApi::class.java,
                            reqAction = {
                                apiCheckNeedPayGold(peerUid, type)
                            },
                            success = { res: BaseModel<ApiCheckNeedPayGoldBean> ->
                                val data = res.data
                                if (data != null) {
                                    // The peer opens in each branch below unless the warning
                                    // dialog is shown and then declined, or the mark request
                                    // fails.
                                    Logger2.log("apiCheckNeedPayGold suc: ${data.isShow}, ${data.needMark}, $peerUid")
                                    if (data.isShow) {
                                        SendMessageWarnDialog(
                                            currentActivity,
                                            type,
                                            data.dialogInfo.confirmButton,
                                            data.dialogInfo.cancelButton,
                                            data.dialogInfo.content
                                        ) { confirmed: Boolean ->
                                            if (confirmed) {
                                                // When a mark is needed, the peer opens only after
                                                // setPayGoldMark succeeds; on failure
                                                // checkFemalePrice4 runs and nothing opens.
                                                if (data.needMark) {
                                                    RetrofitManager.request(
                                                        MessageApi::class.java,
                                                        reqAction = {
                                                            setPayGoldMark(
                                                                ApiSetPayGoldMarkParam(
                                                                    0,
                                                                    peerUid,
                                                                    type,
                                                                    1,
                                                                    null
                                                                )
                                                            )
                                                        },
                                                        success = {
                                                            Trackers.sendTrackData(LinkSendClickTrack(1))
                                                            goVideoOf(this@FragUserInfo)
                                                        },
                                                        fail = checkFemalePrice4
                                                    )
                                                } else {
                                                    Trackers.sendTrackData(LinkSendClickTrack(1))
                                                    goVideoOf(this@FragUserInfo)
                                                }
                                            }
                                        }.showInWindow()
                                    } else {
                                        Trackers.sendTrackData(LinkSendClickTrack(1))
                                        goVideoOf(this@FragUserInfo)
                                    }
                                } else {
                                    // A success with no data opens the peer as if no warning were
                                    // needed.
                                    Trackers.sendTrackData(LinkSendClickTrack(1))
                                    goVideoOf(this@FragUserInfo)
                                }
                            },
                            fail = checkFemalePrice3,
                            scope = currentActivity.lifecycleScope
                        )
                        // Without this return the shared open below would also run, opening the
                        // peer before the request answers and again on success.
                        return@launch
                    }
                }
                // Reached by male users, or when the pay-gold check is skipped for the type or
                // peer uid.
                Trackers.sendTrackData(LinkSendClickTrack(1))
                goVideoOf(this@FragUserInfo)
            }.toViewLifecycleJob(view)
        }
    }
}


// Returns the current user entity from the repository, or null if there is none
private object MeEntityProvider : () -> UserModelEntity? {
    override fun invoke(): UserModelEntity? {
        return UserModelRepositoryGlue.getInstance().getOrLoadUser()
    }
}

// Resolves the ViewModelStore of the owner supplied by ownerProducer
private class OwnerStoreProducer2(private val ownerProducer: () -> Any) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Throws ClassCastException if the produced owner is not a ViewModelStoreOwner.
        val owner = ownerProducer() as androidx.lifecycle.ViewModelStoreOwner
        return owner.getViewModelStore()
    }
}

// Resolves the ViewModelStore of the owner supplied by ownerProducer
private class OwnerStoreProducer(private val ownerProducer: () -> Any) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Throws ClassCastException if the produced owner is not a ViewModelStoreOwner.
        val owner = ownerProducer() as androidx.lifecycle.ViewModelStoreOwner
        return owner.getViewModelStore()
    }
}

// Supplies the fragment itself as the view model owner
private class FragmentProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}

// Supplies the fragment itself as the view model owner
private class FragmentProducer2(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}

// Supplies the hosting activity's default view model factory
private class ActivityViewModelFactoryProducer(private val fragment: Fragment) : () -> androidx.lifecycle.ViewModelProvider.Factory {
    override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException if the fragment is not attached, so call
        // this only while attached.
        val activity = fragment.requireActivity()
        return activity.getDefaultViewModelProviderFactory()
    }
}

// Supplies the hosting activity's ViewModelStore
private class ActivityViewModelStoreProducer(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // requireActivity throws IllegalStateException if the fragment is not attached, so call
        // this only while attached.
        val activity = fragment.requireActivity()
        return activity.getViewModelStore()
    }
}
