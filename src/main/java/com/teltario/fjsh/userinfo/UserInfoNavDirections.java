/*
 * Supplies directions without arguments from the user-info screen: each factory wraps one fixed
 * navigation action id in an ActionOnlyNavDirections, whose argument Bundle is empty. Every call
 * returns a new object. Unlike the directions in UserInfoEditActions, the hobby, birth and text
 * actions here carry no key or title.
 */
package com.teltario.fjsh.userinfo;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.teltario.fjsh.R;

public class UserInfoNavDirections {

    public static NavDirections toHobbyAction() {
        return new ActionOnlyNavDirections(R.id.action_userInfo_to_editHobby);
    }

    public static NavDirections toBirthAction() {
        return new ActionOnlyNavDirections(R.id.action_UserInfo_to_UserInfo_birthDialog);
    }

    public static NavDirections toTextAction() {
        return new ActionOnlyNavDirections(R.id.action_UserInfo_to_UserInfo_textDialog);
    }

    public static NavDirections actionUserInfoToUserAlbum() {
        return new ActionOnlyNavDirections(R.id.action_userInfo_to_userAlbum);
    }

    public static NavDirections actionUserInfoToUserTimeline() {
        return new ActionOnlyNavDirections(R.id.action_userInfo_to_userTimeline);
    }

    public static NavDirections actionUserInfoToUserInfoEdit() {
        return new ActionOnlyNavDirections(R.id.action_userInfo_to_userInfoEdit);
    }
}
