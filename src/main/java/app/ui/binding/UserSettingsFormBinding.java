/*
 * Binds the act_user_cancellation2 layout, whose root is a LinearLayout, to typed references for
 * an input field, a frame container, a recycler view, a scroll view, a UserSettingBar and two text
 * views. inflate builds the view tree, and bind finds seven child ids one after another. bind
 * returns a complete binding or throws naming the first missing id. A caller that already has the
 * inflated view can call bind directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.teltario.fjsh.R;
import com.teltario.fjsh.view.UserSettingBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserSettingsFormBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    /**
     * Bound to et_input_word.
     */
    @NonNull
    public final EditText inputEdit;
    /**
     * containerLayout is fl_content, listView is rv and scrollView is scroll_view.
     */
    @NonNull
    public final FrameLayout containerLayout;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final ScrollView scrollView;
    /**
     * Bound to titleBar and cast to the custom UserSettingBar.
     */
    @NonNull
    public final UserSettingBar settingBar;
    /**
     * titleText is tv_input_num_tips and hintText is tv_sub.
     */
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView hintText;

    public UserSettingsFormBinding(@NonNull LinearLayout root, @NonNull EditText inputEdit,
                                   @NonNull FrameLayout containerLayout, @NonNull RecyclerView listView,
                                   @NonNull ScrollView scrollView, @NonNull UserSettingBar settingBar,
                                   @NonNull TextView titleText, @NonNull TextView hintText) {
        this.root = root;
        this.inputEdit = inputEdit;
        this.containerLayout = containerLayout;
        this.listView = listView;
        this.scrollView = scrollView;
        this.settingBar = settingBar;
        this.titleText = titleText;
        this.hintText = hintText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static UserSettingsFormBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and false, giving a detached root without parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserSettingsFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false and attaching is done by hand, so bind always receives the
        // inflated LinearLayout itself; a null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.act_user_cancellation2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserSettingsFormBinding bind(@NonNull View rootView) {
        // Each id is stored before its lookup; with scroll_view absent, the message ends in
        // id/scroll_view.
        int id = R.id.et_input_word;
        EditText inputEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
        if (inputEdit != null) {
            id = R.id.fl_content;
            FrameLayout containerLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (containerLayout != null) {
                id = R.id.rv;
                RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                if (listView != null) {
                    id = R.id.scroll_view;
                    ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
                    if (scrollView != null) {
                        id = R.id.titleBar;
                        UserSettingBar settingBar = (UserSettingBar) ViewBindings.findChildViewById(rootView, id);
                        if (settingBar != null) {
                            id = R.id.tv_input_num_tips;
                            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (titleText != null) {
                                id = R.id.tv_sub;
                                TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (hintText != null) {
                                    // Reached only after all seven lookups succeed; a root that is
                                    // not a LinearLayout fails this cast with ClassCastException.
                                    return new UserSettingsFormBinding((LinearLayout) rootView, inputEdit, containerLayout, listView, scrollView, settingBar, titleText, hintText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Names only the first missing view, because the nested checks stop at the first null.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
