/*
 * Binds the two child views of R.layout.dialog_video_rule, a TextView under R.id.btn_confirm and a
 * LinearLayout under R.id.ll_content, together with the root ConstraintLayout. The inflate
 * overloads create the tree and delegate to bind. bind throws a NullPointerException naming the
 * first of the two IDs it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.teltario.fjsh.R;

public final class SimpleTextLayoutBinding implements androidx.viewbinding.ViewBinding {
    /**
     * titleText is filled from R.id.btn_confirm and contentLayout from R.id.ll_content.
     */
    public final LinearLayout contentLayout;
    public final TextView titleText;
    public final ConstraintLayout root;

    public SimpleTextLayoutBinding(ConstraintLayout root, TextView titleText,
            LinearLayout contentLayout) {
        this.root = root;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
    }

    @Override public ConstraintLayout getRoot() {
        return root;
    }

    public static SimpleTextLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SimpleTextLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_video_rule, parent, false);
        // Adding the view here, rather than through inflate's own attach flag, keeps the layout's
        // root as the value handed to bind; with attachToRoot true, inflate would return parent
        // instead.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SimpleTextLayoutBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.btn_confirm;
            TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout contentLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            return new SimpleTextLayoutBinding((ConstraintLayout) rootView, titleText, contentLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
