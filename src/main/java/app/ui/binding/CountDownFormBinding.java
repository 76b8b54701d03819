/*
 * Holds typed references to the views of R.layout.dialog_bind_phone so callers can reach them
 * without repeated id lookups. inflate builds the view tree from that layout and hands its root to
 * bind, which resolves twelve child ids in a fixed order and passes the results to the
 * constructor, which keeps them in final fields. bind can also be called directly on a root that
 * was inflated elsewhere. A missing id stops bind with a NullPointerException naming that id, so
 * no binding is built while a child view is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.teltario.fjsh.R;
import com.teltario.fjsh.view.CountDownView;

public final class CountDownFormBinding implements androidx.viewbinding.ViewBinding {
    /**
     * The layout's root. bind casts the passed view to ConstraintLayout, so the layout's top-level
     * element must be a ConstraintLayout or a subclass.
     */
    public final ConstraintLayout rootView;

    /**
     * Resolved from R.id.btnBindPhone. The generic lookup result is assigned to TextView, so a
     * view of an unrelated type under that id fails with ClassCastException inside bind.
     */
    public final TextView titleText;

    public final CountDownView countDown;

    public final EditText inputPhone;

    public final EditText inputCode;

    public final Guideline guideStart;

    public final Guideline guideEnd;

    public final View divider;

    public final View dividerBottom;

    public final TextView hintText;

    public final TextView actionText;

    public final View panelLeft;

    public final View panelRight;

    /**
     * Stores the views as given, without checks. bind is the path that ensures each one was found
     * before this runs.
     */
    public CountDownFormBinding(ConstraintLayout rootView, TextView titleText,
            CountDownView countDown, EditText inputPhone, EditText inputCode, Guideline guideStart,
            Guideline guideEnd, View divider, View dividerBottom, TextView hintText,
            TextView actionText, View panelLeft, View panelRight) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.countDown = countDown;
        this.inputPhone = inputPhone;
        this.inputCode = inputCode;
        this.guideStart = guideStart;
        this.guideEnd = guideEnd;
        this.divider = divider;
        this.dividerBottom = dividerBottom;
        this.hintText = hintText;
        this.actionText = actionText;
        this.panelLeft = panelLeft;
        this.panelRight = panelRight;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static CountDownFormBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CountDownFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent while telling the inflater not to attach lets it use the parent's layout
        // params for the root. Attaching is left to the explicit addView below, so bind receives
        // the layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.dialog_bind_phone, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException. The one-argument overload passes null with false, so it never
        // reaches this call.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CountDownFormBinding bind(View rootView) {
        int id;
        // The labeled block lets any failed lookup skip the constructor call and fall through to
        // the error path below, with id still holding the id that failed.
        missingId: {
            // id is assigned before each lookup so that after a break it names the missing view.
            // For example, if etPhoneInput is absent, the first three lookups succeed and id is
            // left at R.id.etPhoneInput.
            id = R.id.btnBindPhone;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.btnSendVerificationCode;
            CountDownView countDown = ViewBindings.findChildViewById(rootView, id);
            if (countDown == null) {
                break missingId;
            }

            id = R.id.etCodeInput;
            EditText inputPhone = ViewBindings.findChildViewById(rootView, id);
            if (inputPhone == null) {
                break missingId;
            }

            id = R.id.etPhoneInput;
            EditText inputCode = ViewBindings.findChildViewById(rootView, id);
            if (inputCode == null) {
                break missingId;
            }

            id = R.id.guide_left;
            Guideline guideStart = ViewBindings.findChildViewById(rootView, id);
            if (guideStart == null) {
                break missingId;
            }

            id = R.id.guide_right;
            Guideline guideEnd = ViewBindings.findChildViewById(rootView, id);
            if (guideEnd == null) {
                break missingId;
            }

            id = R.id.space;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.space2;
            View dividerBottom = ViewBindings.findChildViewById(rootView, id);
            if (dividerBottom == null) {
                break missingId;
            }

            id = R.id.tv_phone_prefix;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            id = R.id.verification_shadow;
            View panelLeft = ViewBindings.findChildViewById(rootView, id);
            if (panelLeft == null) {
                break missingId;
            }

            id = R.id.view_phone_shadow;
            View panelRight = ViewBindings.findChildViewById(rootView, id);
            if (panelRight == null) {
                break missingId;
            }

            return new CountDownFormBinding((ConstraintLayout) rootView, titleText, countDown, inputPhone, inputCode, guideStart, guideEnd, divider, dividerBottom, hintText, actionText, panelLeft, panelRight);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // resource name for a readable message, and only the first missing id in lookup order is
        // reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
