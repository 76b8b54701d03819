/*
 * Binds the two TextViews of R.layout.v_mlist_empty_view to fields on one object that also keeps
 * the root ConstraintLayout. bind looks up R.id.tv_sub_title and then R.id.tv_title, and throws a
 * NullPointerException naming whichever is missing first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.teltario.fjsh.R;

public final class TwoTextBinding implements androidx.viewbinding.ViewBinding {
    /**
     * textA holds the view under R.id.tv_sub_title and textB the one under R.id.tv_title.
     */
    public final TextView textA;
    public final TextView textB;
    public final ConstraintLayout root;

    public TwoTextBinding(ConstraintLayout root, TextView textA, TextView textB) {
        this.root = root;
        this.textA = textA;
        this.textB = textB;
    }

    @Override public ConstraintLayout getRoot() {
        return root;
    }

    public static TwoTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TwoTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.v_mlist_empty_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TwoTextBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.tv_sub_title;
            TextView textA = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (textA == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView textB = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (textB == null) {
                break missingId;
            }

            return new TwoTextBinding((ConstraintLayout) rootView, textA, textB);
        }
        // If both IDs are missing, only tv_sub_title is reported, because the search stops at the
        // first failure.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
