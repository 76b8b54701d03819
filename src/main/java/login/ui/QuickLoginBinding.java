/*
 * Binds the quick login screen layout, rooted at a ConstraintLayout, to fourteen typed child
 * views. These are back and help icons, the qq and wx icons, a background image, four texts, a
 * divider, the other-login row, a bottom tips view, an embedded phone login view and a constraint
 * Group. Both inflate overloads funnel into bind, which resolves every child in a fixed order and
 * either builds the binding or throws naming the first absent ID. The nested LoginBottomTipsView
 * and PhoneLoginView2 are bound here only as single views, and their own children are not exposed
 * as fields.
 */
package login.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.teltario.fjsh.R;
import com.quavatro.tenon.login.ui.view.LoginBottomTipsView;
import com.quavatro.tenon.login.ui.view.PhoneLoginView2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class QuickLoginBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final LoginBottomTipsView bottomTips;

    public final AppCompatImageView backIcon;

    public final TextView tipText;

    public final View divider;

    public final TextView phoneLoginText;

    public final ImageView qqIcon;

    public final ImageView loginBackground;

    public final LinearLayout otherLoginLayout;

    public final TextView phoneText;

    public final PhoneLoginView2 phoneLoginView;

    /**
     * A ConstraintLayout Group applies visibility and elevation to the views it references, so
     * toggling this one field can show or hide several views at once.
     */
    public final Group groupQuickLogin;

    public final TextView quickLoginText;

    public final ImageView wxIcon;

    public final AppCompatImageView helpIcon;

    /**
     * Several parameters share a type, such as the four TextViews and the ImageView-based icons. A
     * swapped argument in bind would still compile and would bind the wrong view.
     */
    public QuickLoginBinding(ConstraintLayout rootView, Group groupQuickLogin,
            AppCompatImageView backIcon, AppCompatImageView helpIcon, ImageView qqIcon,
            ImageView wxIcon, LoginBottomTipsView bottomTips, LinearLayout otherLoginLayout,
            ImageView loginBackground, PhoneLoginView2 phoneLoginView, TextView phoneText,
            TextView phoneLoginText, TextView quickLoginText, TextView tipText, View divider) {
        this.rootView = rootView;
        this.groupQuickLogin = groupQuickLogin;
        this.backIcon = backIcon;
        this.helpIcon = helpIcon;
        this.qqIcon = qqIcon;
        this.wxIcon = wxIcon;
        this.bottomTips = bottomTips;
        this.otherLoginLayout = otherLoginLayout;
        this.loginBackground = loginBackground;
        this.phoneLoginView = phoneLoginView;
        this.phoneText = phoneText;
        this.phoneLoginText = phoneLoginText;
        this.quickLoginText = quickLoginText;
        this.tipText = tipText;
        this.divider = divider;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static QuickLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static QuickLoginBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated unattached, with the parent used only for layout params. Passing
        // attachToParent true needs a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.act_login_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static QuickLoginBinding bind(View rootView) {
        // Looks up every required child; the first missing one is reported by its resource name.
        int id;
        // Lookups run from group_quick_login to v_line. For example, if lbt_quick is absent, the
        // first five checks pass, id holds lbt_quick when the block is left, and the thrown
        // message names it.
        missingId: {
            id = R.id.group_quick_login;
            Group groupQuickLogin = ViewBindings.findChildViewById(rootView, id);
            if (groupQuickLogin == null) {
                break missingId;
            }

            id = R.id.iv_back;
            AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
            if (backIcon == null) {
                break missingId;
            }

            id = R.id.iv_help;
            AppCompatImageView helpIcon = ViewBindings.findChildViewById(rootView, id);
            if (helpIcon == null) {
                break missingId;
            }

            id = R.id.iv_qq;
            ImageView qqIcon = ViewBindings.findChildViewById(rootView, id);
            if (qqIcon == null) {
                break missingId;
            }

            id = R.id.iv_wx;
            ImageView wxIcon = ViewBindings.findChildViewById(rootView, id);
            if (wxIcon == null) {
                break missingId;
            }

            id = R.id.lbt_quick;
            LoginBottomTipsView bottomTips = ViewBindings.findChildViewById(rootView, id);
            if (bottomTips == null) {
                break missingId;
            }

            id = R.id.ll_other_login;
            LinearLayout otherLoginLayout = ViewBindings.findChildViewById(rootView, id);
            if (otherLoginLayout == null) {
                break missingId;
            }

            id = R.id.loginBgView;
            ImageView loginBackground = ViewBindings.findChildViewById(rootView, id);
            if (loginBackground == null) {
                break missingId;
            }

            // The embedded phone login view is found only as one child. If its own subtree reused
            // an ID looked up here, such as tv_phone_login, the child-by-child search would bind
            // whichever match it reaches first.
            id = R.id.phone_login_view;
            PhoneLoginView2 phoneLoginView = ViewBindings.findChildViewById(rootView, id);
            if (phoneLoginView == null) {
                break missingId;
            }

            id = R.id.tv_phone;
            TextView phoneText = ViewBindings.findChildViewById(rootView, id);
            if (phoneText == null) {
                break missingId;
            }

            id = R.id.tv_phone_login;
            TextView phoneLoginText = ViewBindings.findChildViewById(rootView, id);
            if (phoneLoginText == null) {
                break missingId;
            }

            id = R.id.tv_quick_login;
            TextView quickLoginText = ViewBindings.findChildViewById(rootView, id);
            if (quickLoginText == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tipText = ViewBindings.findChildViewById(rootView, id);
            if (tipText == null) {
                break missingId;
            }

            id = R.id.v_line;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // The ConstraintLayout cast happens only after all fourteen lookups. A root of another
            // type fails here with a ClassCastException instead of the missing-view error.
            return new QuickLoginBinding((ConstraintLayout) rootView, groupQuickLogin, backIcon,
                    helpIcon, qqIcon, wxIcon, bottomTips, otherLoginLayout, loginBackground,
                    phoneLoginView, phoneText, phoneLoginText, quickLoginText, tipText, divider);
        }
        // Reached only through a break, with id still set to the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
