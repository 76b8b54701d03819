/*
 * Builds and shows an ActBannerDialog for one banner when the dialog queue runs this action. The
 * dialog is set up with the pair's first value, the banner and the uid, and the dialog itself
 * comes back as an already completed TimelineCallback.
 */
package com.teltario.fjsh

import androidx.fragment.app.FragmentActivity
import com.teltario.fjsh.bean.BannerContent
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.view.ActBannerDialog
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

private class ActBannerDialogAction(val pair: Pair<Int,List<BannerContent>>,val banner:BannerContent,val uid:Int,val activity: HomeActivity):(FragmentActivity,CoroutineScope)->Deferred<TimelineCallback>{

    override fun invoke(activity: FragmentActivity, lifecycleScope: CoroutineScope):Deferred<TimelineCallback> {
        // The invoke parameter hides the stored activity, so the lambda below reaches the stored
        // HomeActivity through this@ActBannerDialogAction.
        val act = activity
        val dialog = ActBannerDialog().apply  {
            initDialog(act,pair.first,banner,uid){
                val userEntity =UserModelRepositoryGlue.getCurrent().getOrLoadUser()
                // Shows the gender guide only for a loaded user who is not male; a null user skips
                // it.
                if (userEntity != null && !userEntity.isMale){
                    HomeActivity.showGenderGuide(this@ActBannerDialogAction.activity)
                }
            }
            show()
        }
        return CompletableDeferred(dialog)
    }
}
