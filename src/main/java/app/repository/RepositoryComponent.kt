/*
 * Ties per-user repository setup to app lifecycle callbacks. On app create with a valid uid, and
 * on every login, it installs strategy objects onto the user's repository and its social
 * sub-repositories. Logout clears the glue cache and resets the initialized flag. The flag makes
 * setup run once until the next logout. The phone-binding helper starts on app start and login and
 * stops on logout.
 */
package app.repository

import android.app.Application
import android.content.Context
import com.teltario.fjsh.manager.UserBindPhoneHelper
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.repository.user.strategy.UserAlbumStrategy
import com.teltario.fjsh.repository.user.strategy.UserCardStrategy
import com.teltario.fjsh.repository.user.strategy.UserCavalierStrategy
import com.teltario.fjsh.repository.user.strategy.UserFriendStrategy
import com.teltario.fjsh.repository.user.strategy.UserIntimacyStrategy
import com.teltario.fjsh.repository.user.strategy.UserLevelStrategy
import com.teltario.fjsh.repository.user.strategy.UserModelStrategy
import com.teltario.fjsh.repository.user.strategy.UserOnlineStrategy
import com.teltario.fjsh.repository.user.strategy.UserRelationStrategy
import com.teltario.fjsh.repository.user.strategy.UserSocialStrategy
import com.teltario.fjsh.repository.user.strategy.UserTimelineStrategy
import com.quavatro.ingkee.mechanism.user.LoginManager
import logging.Logger2
import component.AppComponent

class RepositoryComponent : AppComponent() {

    private val tag = "RepositoryComponent"

    /**
     * True only between a completed initRepository and the next deinitRepository; it gates
     * repeated setup.
     */
    @Volatile
    private var initialized: Boolean = false

    override fun initContext(context: Context) {
        RepositoryContext.init(context)
    }

    /**
     * Shares this instance's monitor with the login, logout and init methods, so setup and
     * teardown never interleave; the nested initRepository call re-enters the same lock.
     */
    @Synchronized
    override fun onAppCreate(application: Application) {
        val uid = LoginManager.getUid()
        Logger2.log("$tag, onAppCreate:$initialized, $uid")
        // Setup is skipped for an invalid uid here; onLogin performs it once a user signs in.
        if (with(LoginManager) { uid.isValidUid() }) {
            initRepository(uid)
        }
    }

    override fun onAppStart(application: Application) {
        UserModelRepositoryGlue.getCurrent().refreshUser()
        UserBindPhoneHelper.start()
    }

    @Synchronized
    override fun onLogin(uid: Int) {
        Logger2.log("$tag, onLogin:$initialized, $uid")
        initRepository(uid)
        UserBindPhoneHelper.start()
    }

    @Synchronized
    override fun onLogout(uid: Int) {
        Logger2.log("$tag, onLogout:$initialized")
        deinitRepository()
        UserBindPhoneHelper.stop()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        Logger2.log("$tag, onLowMemory")
        // Unlike logout, this leaves initialized true, so initRepository will not rerun until a
        // logout resets it.
        UserModelRepositoryGlue.clearCache()
    }

    @Synchronized
    private fun initRepository(uid: Int) {
        Logger2.log("$tag, doRepositoryInit:$initialized, $uid")
        // A second call, for example onAppCreate followed by onLogin, returns here without
        // rebuilding strategies.
        if (initialized) {
            return
        }
        val repositoryContainer = UserModelRepositoryGlue.getInstance(uid)
        val repository = repositoryContainer.repository
        with(repository) {
            user = UserModelStrategy(this)
            online = UserOnlineStrategy(this.onlineRepository)

            cards = UserCardStrategy(this.cardRepository)
            album = UserAlbumStrategy(this.albumRepository)
            level = UserLevelStrategy(this.levelRepository)
            social = UserSocialStrategy(this.socialRepository)
            timelines = UserTimelineStrategy(this.timelineRepository)
            cavaliers = UserCavalierStrategy(this.cavalierRepository)

            // The social repository's own relation, intimacy and friend sub-repositories also get
            // strategies, each wrapping its matching sub-repository.
            socialRepository.relations = UserRelationStrategy(this.socialRepository.relationRepository)
            socialRepository.intimacy = UserIntimacyStrategy(this.socialRepository.intimacyRepository)
            socialRepository.friends = UserFriendStrategy(this.socialRepository.friendRepository)
        }

        // Set only after every strategy is assigned, so an exception midway leaves it false and a
        // later call retries setup.
        initialized = true
    }

    @Synchronized
    private fun deinitRepository() {
        Logger2.log("$tag, doRepositoryDeinit:$initialized")
        UserModelRepositoryGlue.clearCache()
        // Resetting the flag lets the next login run the full setup again.
        initialized = false
    }
}
