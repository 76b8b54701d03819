/*
 * Binds the license dialog layout, whose root must be a ConstraintLayout, to typed fields for its
 * title, cancel and submit texts and two separator views. Callers either inflate through one of
 * the two inflate methods or pass an already inflated root to bind. Both paths end in bind, which
 * checks every required child before building the binding.
 */
package login.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltario.fjsh.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LicenseDialogBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * Holds the same ConstraintLayout instance as rootView, because bind passes the one cast root
     * for both fields.
     */
    public final ConstraintLayout containerLayout;

    public final View line1;

    public final View line2;

    public final TextView cancelText;

    public final TextView submitText;

    public final TextView titleText;

    public LicenseDialogBinding(ConstraintLayout rootView, ConstraintLayout containerLayout,
            View line1, View line2, TextView cancelText, TextView submitText, TextView titleText) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.line1 = line1;
        this.line2 = line2;
        this.cancelText = cancelText;
        this.submitText = submitText;
        this.titleText = titleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LicenseDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating unattached still lets the inflater build layout params from the parent. The root
     * is then added by hand only when attachToParent is true, and in that case a null parent makes
     * addView throw.
     */
    public static LicenseDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_login_license, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LicenseDialogBinding bind(View rootView) {
        // Looks up every required child; the first missing one is reported by its resource name.
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

        int id;
        missingId: {
            id = R.id.line1;
            View line1 = ViewBindings.findChildViewById(rootView, id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.line2;
            View line2 = ViewBindings.findChildViewById(rootView, id);
            if (line2 == null) {
                break missingId;
            }

            id = R.id.txtCancel;
            TextView cancelText = ViewBindings.findChildViewById(rootView, id);
            if (cancelText == null) {
                break missingId;
            }

            id = R.id.txtSubmit;
            TextView submitText = ViewBindings.findChildViewById(rootView, id);
            if (submitText == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed, in the order line1, line2, cancel,
            // submit, title. A failed lookup jumps past this line with id holding the first absent
            // resource.
            return new LicenseDialogBinding((ConstraintLayout) rootView, constraintLayout, line1,
                    line2, cancelText, submitText, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
