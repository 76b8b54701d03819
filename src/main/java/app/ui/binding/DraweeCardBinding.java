/*
 * Wraps the dialog_user_charge_redeem_dialog_new layout: two drawee views, two image views and
 * three text views under a ConstraintLayout root. The inflate overloads create the view tree and
 * hand it to bind. bind checks seven child ids one after another and either returns a fully
 * populated binding or throws, naming the first id it could not find. All fields are final and are
 * set once by the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltario.fjsh.R;
import com.facebook.drawee.view.SimpleDraweeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DraweeCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    /**
     * Bound to iv_avatar; avatarImage below is the separate iv_avatar_blur view, so the two are
     * different views.
     */
    @NonNull
    public final SimpleDraweeView ivAvatar;
    @NonNull
    public final SimpleDraweeView avatarImage;
    /**
     * iconImage holds iv_bg and badgeImage holds iv_close; the field names do not match the ids.
     */
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final ImageView badgeImage;
    /**
     * nameText is tv_charge, timeText is tv_tips and countText is tv_title.
     */
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView countText;

    public DraweeCardBinding(@NonNull ConstraintLayout root, @NonNull SimpleDraweeView ivAvatar,
                             @NonNull SimpleDraweeView avatarImage, @NonNull ImageView iconImage,
                             @NonNull ImageView badgeImage, @NonNull TextView nameText,
                             @NonNull TextView timeText, @NonNull TextView countText) {
        this.root = root;
        this.ivAvatar = ivAvatar;
        this.avatarImage = avatarImage;
        this.iconImage = iconImage;
        this.badgeImage = badgeImage;
        this.nameText = nameText;
        this.timeText = timeText;
        this.countText = countText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DraweeCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the result is detached and has no parent-derived
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DraweeCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, and the flag is applied by hand, so bind receives the inflated
        // root itself in both cases.
        View root = inflater.inflate(R.layout.dialog_user_charge_redeem_dialog_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DraweeCardBinding bind(@NonNull View rootView) {
        // Lookups run in declaration order; if iv_avatar exists but iv_avatar_blur does not, id
        // holds iv_avatar_blur when the throw runs.
        int id = R.id.iv_avatar;
        SimpleDraweeView ivAvatar = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
        if (ivAvatar != null) {
            id = R.id.iv_avatar_blur;
            SimpleDraweeView avatarImage = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
            if (avatarImage != null) {
                id = R.id.iv_bg;
                ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (iconImage != null) {
                    id = R.id.iv_close;
                    ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (badgeImage != null) {
                        id = R.id.tv_charge;
                        TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (nameText != null) {
                            id = R.id.tv_tips;
                            TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (timeText != null) {
                                id = R.id.tv_title;
                                TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (countText != null) {
                                    // Reached only when all seven views were found; the root cast
                                    // fails with ClassCastException if the layout root is not a
                                    // ConstraintLayout.
                                    return new DraweeCardBinding((ConstraintLayout) rootView, ivAvatar, avatarImage, iconImage, badgeImage, nameText, timeText, countText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reports a single id, the first one that was missing, even if later ids are absent too.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
