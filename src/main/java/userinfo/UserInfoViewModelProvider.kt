package userinfo

import com.teltario.fjsh.viewmodel.UserInfoViewModel

/**
 * What a profile screen (ActUserInfo) gives the views it hosts: the one UserInfoViewModel they
 * share. UserInfoView casts its context to this.
 */
interface UserInfoViewModelProvider {
    fun provideViewModel(): UserInfoViewModel
}
