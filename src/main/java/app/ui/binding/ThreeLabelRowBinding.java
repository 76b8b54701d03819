/*
 * Holds references to fourteen views of R.layout.dialog_perm_tip. inflate creates the tree from
 * that layout, optionally adds it to a parent and calls bind. bind looks up each id in a fixed
 * order under the root and returns a binding only if all of them are found. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.teltario.fjsh.R;

public final class ThreeLabelRowBinding implements androidx.viewbinding.ViewBinding {
    /**
     * bind casts the root to ConstraintLayout only after all lookups succeed. A different top
     * element therefore surfaces as a ClassCastException at the very end.
     */
    public final ConstraintLayout rootView;

    /**
     * viewTop, viewMiddle and viewBottom are resolved from bg, bg_bottom and bg_top in that order.
     * So viewMiddle holds bg_bottom and viewBottom holds bg_top.
     */
    public final View viewTop;

    public final View viewMiddle;

    public final View viewBottom;

    /**
     * textPrimary and textSecondary come from btn_1 and btn_2. They are typed TextView, so those
     * ids must be TextViews or subclasses.
     */
    public final TextView textPrimary;

    public final TextView textSecondary;

    /**
     * dividerView comes from R.id.divider and is kept as a plain View.
     */
    public final View dividerView;

    /**
     * Resolved from iv_close; the assignment requires that view to be an ImageView.
     */
    public final ImageView imageIcon;

    /**
     * label1 to label7 map in order to tv_desc_1, tv_desc_2, tv_name, tv_title_1, tv_title_2,
     * tv_title_left and tv_title_right.
     */
    public final TextView label1;

    public final TextView label2;

    public final TextView label3;

    public final TextView label4;

    public final TextView label5;

    public final TextView label6;

    public final TextView label7;

    /**
     * Stores the views without checks, in bind's lookup order. With nine TextView parameters, a
     * reordering compiles silently but binds the wrong labels.
     */
    public ThreeLabelRowBinding(ConstraintLayout rootView, View viewTop, View viewMiddle,
            View viewBottom, TextView textPrimary, TextView textSecondary, View dividerView,
            ImageView imageIcon, TextView label1, TextView label2, TextView label3, TextView label4,
            TextView label5, TextView label6, TextView label7) {
        this.rootView = rootView;
        this.viewTop = viewTop;
        this.viewMiddle = viewMiddle;
        this.viewBottom = viewBottom;
        this.textPrimary = textPrimary;
        this.textSecondary = textSecondary;
        this.dividerView = dividerView;
        this.imageIcon = imageIcon;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.label6 = label6;
        this.label7 = label7;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ThreeLabelRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ThreeLabelRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches here. The parent, if any, only supplies layout params, so the
        // inflater returns the layout's own root.
        View root = inflater.inflate(R.layout.dialog_perm_tip, parent, false);
        // A null parent with attachToParent true makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ThreeLabelRowBinding bind(View rootView) {
        int id;
        missingId: {
            // id is set before each lookup so that after a break it holds the failed id. For
            // example, with tv_name missing, nine lookups succeed and the message names tv_name.
            id = R.id.bg;
            View viewTop = ViewBindings.findChildViewById(rootView, id);
            if (viewTop == null) {
                break missingId;
            }

            id = R.id.bg_bottom;
            View viewMiddle = ViewBindings.findChildViewById(rootView, id);
            if (viewMiddle == null) {
                break missingId;
            }

            id = R.id.bg_top;
            View viewBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewBottom == null) {
                break missingId;
            }

            id = R.id.btn_1;
            TextView textPrimary = ViewBindings.findChildViewById(rootView, id);
            if (textPrimary == null) {
                break missingId;
            }

            id = R.id.btn_2;
            TextView textSecondary = ViewBindings.findChildViewById(rootView, id);
            if (textSecondary == null) {
                break missingId;
            }

            id = R.id.divider;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageIcon == null) {
                break missingId;
            }

            id = R.id.tv_desc_1;
            TextView label1 = ViewBindings.findChildViewById(rootView, id);
            if (label1 == null) {
                break missingId;
            }

            id = R.id.tv_desc_2;
            TextView label2 = ViewBindings.findChildViewById(rootView, id);
            if (label2 == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView label3 = ViewBindings.findChildViewById(rootView, id);
            if (label3 == null) {
                break missingId;
            }

            id = R.id.tv_title_1;
            TextView label4 = ViewBindings.findChildViewById(rootView, id);
            if (label4 == null) {
                break missingId;
            }

            id = R.id.tv_title_2;
            TextView label5 = ViewBindings.findChildViewById(rootView, id);
            if (label5 == null) {
                break missingId;
            }

            id = R.id.tv_title_left;
            TextView label6 = ViewBindings.findChildViewById(rootView, id);
            if (label6 == null) {
                break missingId;
            }

            id = R.id.tv_title_right;
            TextView label7 = ViewBindings.findChildViewById(rootView, id);
            if (label7 == null) {
                break missingId;
            }

            return new ThreeLabelRowBinding((ConstraintLayout) rootView, viewTop, viewMiddle, viewBottom, textPrimary, textSecondary, dividerView, imageIcon, label1, label2, label3, label4, label5, label6, label7);
        }
        // getResourceName turns the failed integer id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
