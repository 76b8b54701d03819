/*
 * Binds eight views of R.layout.item_call_history into final fields. inflate builds the tree from
 * that layout without attaching it, adds it to the parent on request, and hands the root to bind.
 * bind resolves the ids in order and throws a NullPointerException naming the first id it cannot
 * find, so the constructor runs only when every lookup has succeeded.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.teltario.fjsh.R;
import com.teltario.fjsh.view.UserHeadView;

public final class UserHeadCardBinding implements androidx.viewbinding.ViewBinding {
    /**
     * bind casts the root to ConstraintLayout, so the layout must have one as its top element.
     */
    public final ConstraintLayout rootView;

    /**
     * Resolved from iv_avatar and typed UserHeadView, so that id must be a UserHeadView in the
     * layout.
     */
    public final UserHeadView headView;

    /**
     * Resolved from iv_call_direction; it must be an ImageView.
     */
    public final ImageView badgeImage;

    /**
     * Resolved from iv_call_type and typed FrameLayout, so that id must be a FrameLayout even
     * though it shares its suffix with the tv_call_type TextView.
     */
    public final FrameLayout frameContainer;

    /**
     * The five TextViews map in order: nameText to tv_call_duration, levelText to tv_call_type,
     * idText to tv_date, signText to tv_nickname and fansText to tv_uid.
     */
    public final TextView nameText;

    public final TextView levelText;

    public final TextView idText;

    public final TextView signText;

    public final TextView fansText;

    public UserHeadCardBinding(ConstraintLayout rootView, UserHeadView headView,
            ImageView badgeImage, FrameLayout frameContainer, TextView nameText, TextView levelText,
            TextView idText, TextView signText, TextView fansText) {
        this.rootView = rootView;
        this.headView = headView;
        this.badgeImage = badgeImage;
        this.frameContainer = frameContainer;
        this.nameText = nameText;
        this.levelText = levelText;
        this.idText = idText;
        this.signText = signText;
        this.fansText = fansText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static UserHeadCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static UserHeadCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attach set to false only lends its layout params. The return value
        // is the layout's own root.
        View root = inflater.inflate(R.layout.item_call_history, parent, false);
        // When attachToParent is true, parent must be non-null, otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static UserHeadCardBinding bind(View rootView) {
        int id;
        missingId: {
            // id is set ahead of each lookup so the error path knows which one failed. For
            // example, a missing tv_date leaves id at tv_date after five successful lookups.
            id = R.id.iv_avatar;
            UserHeadView headView = ViewBindings.findChildViewById(rootView, id);
            if (headView == null) {
                break missingId;
            }

            id = R.id.iv_call_direction;
            ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = R.id.iv_call_type;
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }

            id = R.id.tv_call_duration;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.tv_call_type;
            TextView levelText = ViewBindings.findChildViewById(rootView, id);
            if (levelText == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView idText = ViewBindings.findChildViewById(rootView, id);
            if (idText == null) {
                break missingId;
            }

            id = R.id.tv_nickname;
            TextView signText = ViewBindings.findChildViewById(rootView, id);
            if (signText == null) {
                break missingId;
            }

            id = R.id.tv_uid;
            TextView fansText = ViewBindings.findChildViewById(rootView, id);
            if (fansText == null) {
                break missingId;
            }

            return new UserHeadCardBinding((ConstraintLayout) rootView, headView, badgeImage, frameContainer, nameText, levelText, idText, signText, fansText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
