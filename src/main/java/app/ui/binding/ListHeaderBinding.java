/*
 * Binds the six child views of R.layout.frag_user_info_edit, a RecyclerView among them, to final
 * fields on one object. The inflate overloads build the tree and pass its root to bind. bind
 * resolves the IDs from R.id.barBack to R.id.userInfoRecyclerView in order. It then either
 * constructs the binding with the root cast to ConstraintLayout or throws a NullPointerException
 * naming the first ID it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.teltario.fjsh.R;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

public final class ListHeaderBinding implements androidx.viewbinding.ViewBinding {
    /**
     * countText holds the view found under R.id.userInfoBaseInfo and imageView the one under
     * R.id.barBack; bind gives the mapping for every field.
     */
    public final TextView countText;
    public final ImageView imageView;
    public final SafetySimpleDraweeView avatarView;
    public final RecyclerView listView;
    public final View divider;
    public final ConstraintLayout root;
    public final TextView titleText;

    /**
     * The parameter order differs from the field declaration order, and bind passes values in the
     * constructor's order, so the two must be changed together.
     */
    public ListHeaderBinding(ConstraintLayout root, ImageView imageView, View divider,
            TextView titleText, SafetySimpleDraweeView avatarView, TextView countText,
            RecyclerView listView) {
        this.root = root;
        this.imageView = imageView;
        this.divider = divider;
        this.titleText = titleText;
        this.avatarView = avatarView;
        this.countText = countText;
        this.listView = listView;
    }

    @Override public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Same as inflate(inflater, null, false): the root is returned detached and without parent
     * layout parameters.
     */
    public static ListHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // A given parent only supplies layout parameters for the root; attaching is done through
        // addView, so it happens only when attachToParent is true.
        View root = inflater.inflate(R.layout.frag_user_info_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListHeaderBinding bind(View rootView) {
        int id;
        missingId: {
            // id keeps the ID tried last, so after a break it names exactly the view that was
            // missing.
            id = R.id.barBack;
            ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.barDivider;
            // barDivider is taken as a plain View with no cast, so any view class under that ID
            // satisfies this lookup.
            View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.barTitle;
            TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.userInfoAvatar;
            SafetySimpleDraweeView avatarView = (SafetySimpleDraweeView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.userInfoBaseInfo;
            TextView countText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.userInfoRecyclerView;
            RecyclerView listView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            return new ListHeaderBinding((ConstraintLayout) rootView, imageView, divider, titleText, avatarView, countText, listView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
