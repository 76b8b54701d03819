/*
 * Binds the act_notify_setting layout: a LinearLayout root with three ImageViews, an inner
 * LinearLayout, a RelativeLayout, two TextViews and a UserSettingBar. inflate creates the layout
 * detached, attaches it if asked, and passes it to bind. bind resolves the eight children in a
 * fixed order and throws a NullPointerException naming the first missing id, so a binding exists
 * only when every child was found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltario.fjsh.R;
import com.teltario.fjsh.view.UserSettingBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserSettingsBinding3 implements ViewBinding {
    /**
     * Looked up by R.id.btn_inapp_notify.
     */
    public final ImageView firstIcon;
    /**
     * Looked up by R.id.ll_float; this is a child, not the root, though both are LinearLayout.
     */
    public final LinearLayout contentLayout;
    /**
     * Looked up by R.id.btn_notify.
     */
    public final ImageView secondIcon;
    /**
     * Looked up by R.id.view_notify_titlebar and cast to UserSettingBar.
     */
    public final UserSettingBar settingBar;
    /**
     * Looked up by R.id.rl_inapp_notify.
     */
    public final RelativeLayout switchLayout;
    /**
     * Looked up by R.id.btn_notify_voice.
     */
    public final ImageView thirdIcon;
    /**
     * Looked up by R.id.tvFloatWindowStatus.
     */
    public final TextView titleText;
    /**
     * Looked up by R.id.tv_inapp_notify.
     */
    public final TextView valueText;
    public final LinearLayout root;

    /**
     * Parameters follow bind's lookup order. The first LinearLayout is the root and the second is
     * ll_float, and the three ImageViews come in the order btn_inapp_notify, btn_notify,
     * btn_notify_voice. Since these share types, a reorder compiles but swaps views.
     */
    public UserSettingsBinding3(LinearLayout linearLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, LinearLayout linearLayout2, RelativeLayout relativeLayout, TextView textView, TextView textView2, UserSettingBar userSettingBar) {
        this.root = linearLayout;
        this.firstIcon = imageView;
        this.secondIcon = imageView2;
        this.thirdIcon = imageView3;
        this.contentLayout = linearLayout2;
        this.switchLayout = relativeLayout;
        this.titleText = textView;
        this.valueText = textView2;
        this.settingBar = userSettingBar;
    }

    /**
     * Each step stores the next id before searching, so a miss reaches the throw with that id. For
     * example, if rl_inapp_notify is absent the message names it, and the three later lookups are
     * skipped. The root is cast to LinearLayout only on success.
     */
    public static UserSettingsBinding3 bind(View view) {
        String str = "Missing required view with ID: ";
        int id = R.id.btn_inapp_notify;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.btn_notify;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView2 != null) {
                id = R.id.btn_notify_voice;
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView3 != null) {
                    id = R.id.ll_float;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (linearLayout != null) {
                        id = R.id.rl_inapp_notify;
                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                        if (relativeLayout != null) {
                            id = R.id.tvFloatWindowStatus;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView != null) {
                                id = R.id.tv_inapp_notify;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView2 != null) {
                                    id = R.id.view_notify_titlebar;
                                    UserSettingBar userSettingBar = (UserSettingBar) ViewBindings.findChildViewById(view, id);
                                    if (userSettingBar != null) {
                                        return new UserSettingsBinding3((LinearLayout) view, imageView, imageView2, imageView3, linearLayout, relativeLayout, textView, textView2, userSettingBar);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException(str.concat(view.getResources().getResourceName(id)));
    }

    public static UserSettingsBinding3 inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static UserSettingsBinding3 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated with false so bind gets the layout root; a null viewGroup with attachToParent
        // true makes addView throw.
        View inflate = layoutInflater.inflate(R.layout.act_notify_setting, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}
