/*
 * Binds the first phone login layout, rooted at a LinearLayout, to typed fields for the phone and
 * code inputs, the countdown text, the login button, a title, and help and back icons. It shares
 * five child IDs and the countdown and input widget types with the second phone login binding. In
 * place of that binding's loading icon and login text, it has help and back icons. Both inflate
 * overloads end in bind, which resolves seven children in order before building the binding.
 */
package login.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavatro.ingkee.base.ui.view.InkeCountDownTextView;
import com.teltario.fjsh.R;
import com.quavatro.tenon.login.ui.widget.InkeEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PhoneLoginViewBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final InkeCountDownTextView countDownText;

    public final ImageView backIcon;

    public final ImageView helpIcon;

    public final TextView phoneLoginButton;

    public final InkeEditText verifyCodeInput;

    public final InkeEditText phoneNumInput;

    public final TextView phoneLoginTitle;

    /**
     * Parameters are positional and ordered differently from the fields. helpIcon comes before
     * backIcon both here and in the call from bind, and since both are ImageView, reordering only
     * one side would silently swap the icons.
     */
    public PhoneLoginViewBinding(LinearLayout rootView, TextView phoneLoginButton,
            InkeCountDownTextView countDownText, InkeEditText phoneNumInput,
            InkeEditText verifyCodeInput, ImageView helpIcon, ImageView backIcon,
            TextView phoneLoginTitle) {
        this.rootView = rootView;
        this.phoneLoginButton = phoneLoginButton;
        this.countDownText = countDownText;
        this.phoneNumInput = phoneNumInput;
        this.verifyCodeInput = verifyCodeInput;
        this.helpIcon = helpIcon;
        this.backIcon = backIcon;
        this.phoneLoginTitle = phoneLoginTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PhoneLoginViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PhoneLoginViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent while not attaching lets the inflater build layout params from it. The
        // manual addView below runs only when attachToParent is true.
        View root = inflater.inflate(R.layout.v_phone_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PhoneLoginViewBinding bind(View rootView) {
        // Looks up every required child; the first missing one is reported by its resource name.
        int id;
        // ViewBindings.findChildViewById searches the subtrees of the root's children, not the
        // root itself, and returns the first match. A duplicated ID in this layout would bind
        // whichever copy the search reaches first.
        missingId: {
            id = R.id.btn_phone_login;
            TextView phoneLoginButton = ViewBindings.findChildViewById(rootView, id);
            if (phoneLoginButton == null) {
                break missingId;
            }

            id = R.id.check_bind_count_down;
            InkeCountDownTextView countDownText = ViewBindings.findChildViewById(rootView, id);
            if (countDownText == null) {
                break missingId;
            }

            id = R.id.edit_phone_login_phone_num;
            InkeEditText phoneNumInput = ViewBindings.findChildViewById(rootView, id);
            if (phoneNumInput == null) {
                break missingId;
            }

            id = R.id.edit_phone_login_verify_code;
            InkeEditText verifyCodeInput = ViewBindings.findChildViewById(rootView, id);
            if (verifyCodeInput == null) {
                break missingId;
            }

            id = R.id.phone_help;
            ImageView helpIcon = ViewBindings.findChildViewById(rootView, id);
            if (helpIcon == null) {
                break missingId;
            }

            id = R.id.phone_login_back;
            ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
            if (backIcon == null) {
                break missingId;
            }

            id = R.id.phone_login_title;
            TextView phoneLoginTitle = ViewBindings.findChildViewById(rootView, id);
            if (phoneLoginTitle == null) {
                break missingId;
            }

            return new PhoneLoginViewBinding((LinearLayout) rootView, phoneLoginButton,
                    countDownText, phoneNumInput, verifyCodeInput, helpIcon, backIcon,
                    phoneLoginTitle);
        }
        // getResourceName turns the numeric id back into its package:type/name form, so the
        // exception names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
