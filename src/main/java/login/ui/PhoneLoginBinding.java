/*
 * Binds the second phone login layout, rooted at a LinearLayout, to typed fields for the phone and
 * verification code inputs, the countdown text, the login button, a loading icon and two texts.
 * Both inflate overloads funnel into bind, which walks seven child IDs in a fixed order. It either
 * returns a fully populated binding or throws naming the first missing ID.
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

public final class PhoneLoginBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final InkeCountDownTextView countDownText;

    public final TextView loginText;

    public final ImageView loadingIcon;

    public final TextView phoneLoginButton;

    public final InkeEditText verifyCodeInput;

    public final InkeEditText phoneNumInput;

    public final TextView phoneLoginTitle;

    /**
     * The parameter order differs from the field declaration order. A new view must therefore go
     * into the parameter list and into the positional call in bind at matching positions.
     */
    public PhoneLoginBinding(LinearLayout rootView, TextView phoneLoginButton,
            InkeCountDownTextView countDownText, InkeEditText phoneNumInput,
            InkeEditText verifyCodeInput, ImageView loadingIcon, TextView phoneLoginTitle,
            TextView loginText) {
        this.rootView = rootView;
        this.phoneLoginButton = phoneLoginButton;
        this.countDownText = countDownText;
        this.phoneNumInput = phoneNumInput;
        this.verifyCodeInput = verifyCodeInput;
        this.loadingIcon = loadingIcon;
        this.phoneLoginTitle = phoneLoginTitle;
        this.loginText = loginText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PhoneLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params during inflation, and the root is attached manually
     * when asked. A null parent with attachToParent true makes addView throw.
     */
    public static PhoneLoginBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.v_phone_login_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PhoneLoginBinding bind(View rootView) {
        // Looks up every required child; the first missing one is reported by its resource name.
        int id;
        // Each failed lookup breaks out of this labeled block with id left at the failing
        // resource, so the code after the block reports exactly that ID. For example, if
        // edit_phone_login_verify_code is absent, the first three lookups pass and the error names
        // that fourth ID.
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

            id = R.id.iv_loading;
            ImageView loadingIcon = ViewBindings.findChildViewById(rootView, id);
            if (loadingIcon == null) {
                break missingId;
            }

            id = R.id.phone_login_title;
            TextView phoneLoginTitle = ViewBindings.findChildViewById(rootView, id);
            if (phoneLoginTitle == null) {
                break missingId;
            }

            id = R.id.tv_phone_login;
            TextView loginText = ViewBindings.findChildViewById(rootView, id);
            if (loginText == null) {
                break missingId;
            }

            // The LinearLayout cast happens only after every lookup succeeds. A wrong root type
            // with all children present therefore surfaces here as a ClassCastException.
            return new PhoneLoginBinding((LinearLayout) rootView, phoneLoginButton, countDownText,
                    phoneNumInput, verifyCodeInput, loadingIcon, phoneLoginTitle, loginText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
