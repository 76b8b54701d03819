/*
 * Describes one login account: its type and phone are fixed at construction, while uid, name,
 * portrait, gender and the two head-frame images are mutable. Equality and hashing cover all eight
 * fields, so two models match only when every field matches. Both validity checks share one base
 * rule (a positive uid, a non-empty name and a gender of zero or more), and the login type then
 * decides whether a qq/wx login or a phone login counts as valid.
 */
package com.quavatro.ingkee.entity.account;

import android.text.TextUtils;

import com.quavatro.ingkee.base.utils.ProguardKeep;

import java.io.Serializable;
import java.util.Objects;

public class LoginTypeModel implements Serializable, ProguardKeep {
    private static final long serialVersionUID = 1;
    public final String loginPhone;
    public final String loginType;
    public String loginName = "";
    public String loginPortrait = "";
    public int loginUid = 0;
    /**
     * -1 marks an unset gender, which fails the user check until a value of 0 or higher is
     * assigned.
     */
    public int loginGender = -1;
    public String loginHeadframe_url = "";
    public String loginHeadframe_dyurl = "";

    public LoginTypeModel(String loginType2, String loginPhone2) {
        this.loginType = loginType2;
        this.loginPhone = loginPhone2;
    }

    private boolean isUserValidated() {
        return this.loginUid > 0 && !TextUtils.isEmpty(this.loginName) && this.loginGender >= 0;
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof LoginTypeModel)) {
            return false;
        }
        LoginTypeModel other = (LoginTypeModel) obj;
        if (Objects.equals(this.loginType, other.loginType) && this.loginUid == other.loginUid && this.loginGender == other.loginGender && Objects.equals(this.loginName, other.loginName) && Objects.equals(this.loginPortrait, other.loginPortrait) && Objects.equals(this.loginHeadframe_url, other.loginHeadframe_url) && Objects.equals(this.loginHeadframe_dyurl, other.loginHeadframe_dyurl) && Objects.equals(this.loginPhone, other.loginPhone)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        return Objects.hash(this.loginType, this.loginPhone, this.loginUid, this.loginGender, this.loginName, this.loginPortrait, this.loginHeadframe_url, this.loginHeadframe_dyurl);
    }

    public boolean is3rdValidated() {
        return isUserValidated() && ("login_type_qq".equals(this.loginType) || "login_type_wx".equals(this.loginType));
    }

    public boolean isPhoneValidated() {
        // A phone login also needs a non-empty phone; for example, type login_type_phone with uid
        // 5, a name, gender 0 and an empty phone still fails.
        return isUserValidated() && "login_type_phone".equals(this.loginType) && !TextUtils.isEmpty(this.loginPhone);
    }

    /**
     * True for any login type other than the three checked strings, and also for a known type that
     * fails its checks.
     */
    public boolean isInvalidated() {
        return !is3rdValidated() && !isPhoneValidated();
    }
}
