/*
 * Shows a user's profile screen, whose pages are fragments in a navigation graph, and provides the
 * launcher that opens it. UserInfoLauncher may refuse with a toast; otherwise it packs the user
 * id, action id, source, gender and an optional result receiver into intent extras. The activity
 * reads those extras through its private getters, and ViewModelFactory passes them to
 * UserInfoViewModel, which fragments reach through provideViewModel. onCreate resets the shared
 * state, ends at once on a non-positive id, and picks the first page from the action id.
 */
package com.teltario.fjsh.userinfo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.ResultReceiver
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.teltario.fjsh.AppConfigManager
import com.teltario.fjsh.R
import com.teltario.fjsh.Role
import com.teltario.fjsh.base.BaseActivity
import com.teltario.fjsh.formatLogMessage
import com.teltario.fjsh.repository.entity.UserModelEntity
import com.teltario.fjsh.repository.entity.UserPhotoEntity
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.viewmodel.UserInfoViewModel
import com.quavatro.ingkee.common.widget.webkit.SoulmatchResultReceiver
import com.quavatro.ingkee.mechanism.user.UserManager
import userinfo.UserInfoViewModelProvider as UserInfoHost
import logging.Logger2
import app.toast.ToastHelper


class ActUserInfo : BaseActivity(), UserInfoHost {

    companion object {
        /**
         * ACTION, EDIT and SOUL are the action_id values that onCreate and onBackPressed branch
         * on.
         */
        const val ACTION = 0

        const val EDIT = 1
        const val SOUL = 2

        /**
         * Held in the companion, so one value is shared by every instance; onCreate sets it back
         * to ACTION each time.
         */
        var state = ACTION

        /** The top album opens on its first page, the profile entry. */
        fun defaultPosition(): Int = 0

        /** The album page on screen, set by UserInfoTopAlbumPager whenever a page is selected. */
        var selectedPhoto: UserPhotoEntity? = null

        /**
         * The photo is kept in the companion, so it stays set after the activity is gone until the
         * next call replaces it.
         */
        fun onPhotoSelected(photo: UserPhotoEntity?) {
            selectedPhoto = photo
        }
    }

    /**
     * A missing extra gives 0, which onCreate treats as invalid and finishes on.
     */
    private fun getUserId2(): Int {
        return intent.getIntExtra("user_id", 0)
    }

    /**
     * The launcher always writes this extra, so -1 appears only when the launcher's gender is left
     * at its default.
     */
    private fun getGender(): Int {
        return intent.getIntExtra("gender", -1)
    }

    /**
     * Present only when launch was given a callback.
     */
    private fun getResultReceiver(): ResultReceiver? {
        return intent.getParcelableExtra("result")
    }

    private fun getActionId2(): Int {
        return intent.getIntExtra("action_id", ACTION)
    }

    private fun getFrom(): Int {
        return intent.getIntExtra("from", 0)
    }

    /**
     * Built by ViewModelFactory on first access and kept by the activity's ViewModelStore across
     * configuration changes.
     */
    val viewModel: UserInfoViewModel by viewModels { ViewModelFactory(this) }
    override fun provideViewModel(): UserInfoViewModel {
        return viewModel
    }

    override fun isStatusBarColorTransparent(): Boolean {
        return true
    }

    override fun onBackPressed() {
        Logger2.d(formatLogMessage("onBackPressed()"))

        // In EDIT and SOUL modes, back closes the whole screen; other modes go through the default
        // back handling.
        if (viewModel.actionId == EDIT || viewModel.actionId == SOUL) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun finish() {
        Logger2.d(formatLogMessage("finish()"))
        super.finish()
    }

    class ViewModelFactory(private val info: ActUserInfo) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The factory returns a UserInfoViewModel whatever class is asked for, so it only
            // suits that type.
            return UserInfoViewModel(info.getUserId2(), info.getGender(), info.getActionId2(), info.getFrom()) as T
        }
    }

    class UserInfoLauncher(
        private val context: Context,
        private val tid: Int = 0,
        private val actionId: Int = ACTION,
        private val gender: Int = -1,
        private val from: Int = 0,
        // The entry source; callers may name it source instead of from.
        private val source: Int = from
    ) {

        /**
         * Example: the current user's gender is 1, gender is 1, tid is 52, which is not the own
         * uid or either fixed id, the role is absent and source is 0, so the toast shows and
         * nothing starts. With gender left at -1, the check only matches if the current user's
         * gender is also -1.
         */
        fun launch(callback: ((Int, Bundle) -> Unit)? = null) {
            val user: UserModelEntity? = UserModelRepositoryGlue.getInstance().getCurrentUser()
            // Another user of the same gender may only be opened for exempt ids, the privileged role or from source 1
            if (user != null && gender == user.gender && tid != UserManager.getInstance().getUid() && tid != 100000 && tid != 100011 && !AppConfigManager.hasRole(
                    Role.SecondaryRole
                ) && source != 1
            ) {
                ToastHelper.showDelayed("不可跳转同性个人主页")
                return
            }

            val intent = Intent(context, ActUserInfo::class.java)
            intent.putExtra("user_id", tid)
            intent.putExtra("action_id", actionId)
            intent.putExtra("from", source)
            intent.putExtra("gender", gender)
            if (callback != null) {
                // onStop sends through this receiver, which calls the callback.
                intent.putExtra("result", SoulmatchResultReceiver(callback))
            }
            // A context that is not an Activity needs NEW_TASK to start an activity; CLEAR_TOP
            // removes activities above an existing ActUserInfo in that task.
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            try {
                context.startActivity(intent)
            } catch (e: Exception) {
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Runs on every stop, including going to the background, not only on finish, so the
        // callback can fire more than once.
        getResultReceiver()?.send(Activity.RESULT_OK, Bundle.EMPTY)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        state = ACTION
        // The return keeps the layout and navigation from being set up for a finishing activity.
        if (getUserId2() <= 0) {
            finish()
            return
        }

        // Create the view model before the fragments ask for it
        viewModel
        setContentView(R.layout.act_user_info)

        val contentView = findViewById<View>(android.R.id.content)
        contentView?.let {
            // The white background is set on the root content view behind the fragments.
            it.setBackgroundColor(Color.WHITE)
        }
        // EDIT starts at the edit page (the birth step needs the key only the edit page gives it) and SOUL at the
        // hobby step; ACTION or any other value stays on the graph's start destination.
        val navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // The extra is read again here with default 0, which equals ACTION.
        when (intent.getIntExtra("action_id", 0)) {
            EDIT -> {
                val args = UserInfoNavDirections.actionUserInfoToUserInfoEdit()
                navController
                    .navigate(args)
            }

            SOUL -> {
                val args = UserInfoNavDirections.toHobbyAction()
                navController
                    .navigate(args)
            }
        }
    }

}
