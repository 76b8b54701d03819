/*
 * Gates sending a message through a chain of checks that ends either in
 * chatHost.onLimitCheckPassed or in a stop. A user loaded as male passes at once; any other
 * result, including a null user, takes the female path. There a real-name requirement stops the
 * flow and opens the auth dialog. Fixed peer uids, an empty scene and the configured publisher uid
 * pass without a request. Everything else asks the server through CheckNeedPayGoldLambda and hands
 * the reply to CheckNeedPayGoldSuccess.
 */
package com.teltario.fjsh.adapter

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.teltario.fjsh.AppConfigManager
import com.teltario.fjsh.DialogActivity
import com.teltario.fjsh.http.MessageApi
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.track.RealNameAuthShowDialogTrack
import com.teltario.fjsh.util.checkFemalePriceError
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.mechanism.track.Trackers
import com.quavatro.ingkee.mechanism.user.UserManager
import kotlinx.coroutines.CoroutineScope

class CheckFemaleLimitCoroutine(
    private val activity: AppCompatActivity,
    private val scene: String,
    private val peerUid: Int,
    private val adapter: IMMessageAdapter
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // 男性直接放行
        if (UserModelRepositoryGlue.Companion
                .getInstance().getOrLoadUser()?.isMale == true) {
            adapter.chatHost.onLimitCheckPassed(1,
                -2,
                adapter.chatHost.getPeerUid()
            )
            return
        } else {
            // 女性开启实名时用户先实名
            if (AppConfigManager.isNeedRealNameAuth()) {
                Trackers.sendTrackData(RealNameAuthShowDialogTrack(
                    UserManager.getInstance().getUid(), 0))
                // Returns without calling onLimitCheckPassed, so this run never passes the check.
                DialogActivity.DialogLauncher(activity, 1).launch()
                return
            }
            // 否则检查权限限制
            val scene = this.scene
            val uid = peerUid
            // Uid 100000 is also the only peer for which MessageActionLinkListener tracks link
            // clicks.
            if (scene == "" || uid == 0 || uid == 100000 || uid == 100011) {
                // 直接放行，不用检查
                adapter.chatHost.onLimitCheckPassed(1,
                    -2,
                    adapter.chatHost.getPeerUid()
                )
                return
            }
            val publisherUid = AppConfigManager.kfUidForBigPublisher
            if (publisherUid != null && uid == publisherUid) {
                // 该配置账号无需请求
                adapter.chatHost.onLimitCheckPassed(1,
                    -2,
                    adapter.chatHost.getPeerUid()
                )
                return
            }
            // 走判断流程
            val act = activity
            // The request runs in the activity's lifecycleScope rather than the scope passed to
            // invoke, so it is cancelled when the activity is destroyed.
            RetrofitManager.request(
                MessageApi::class.java,
                CheckNeedPayGoldLambda(uid, scene),
                CheckNeedPayGoldSuccess(uid, act, scene, adapter),
                checkFemalePriceError, scope = act.lifecycleScope)
        }

    }
}
