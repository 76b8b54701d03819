/*
 * Binds the dialog_live_retain layout, with a ConstraintLayout root, to a UserHeadView, an image
 * view and three text views. The inflate overloads create the view tree and then call bind. bind
 * resolves five ids in order and either returns the binding or throws, naming the first id that
 * was not found.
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
import com.teltario.fjsh.view.UserHeadView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserHeadItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    /**
     * Bound to sdv_head, which must be a UserHeadView for the cast in bind to pass.
     */
    @NonNull
    public final UserHeadView headView;
    /**
     * nameText is tv_cancel, levelText is tv_confirm and timeText is tv_tip; the names do not
     * follow the ids.
     */
    @NonNull
    public final TextView nameText;
    /**
     * Holds tv_close cast to ImageView, so that id must be an ImageView or a subclass in the
     * layout.
     */
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final TextView levelText;
    @NonNull
    public final TextView timeText;

    public UserHeadItemBinding(@NonNull ConstraintLayout root, @NonNull UserHeadView headView,
                               @NonNull TextView nameText, @NonNull ImageView badgeImage,
                               @NonNull TextView levelText, @NonNull TextView timeText) {
        this.root = root;
        this.headView = headView;
        this.nameText = nameText;
        this.badgeImage = badgeImage;
        this.levelText = levelText;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static UserHeadItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and false, so the root is detached and has no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserHeadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; when attachToParent is true it must be non-null
        // for the addView below.
        View root = inflater.inflate(R.layout.dialog_live_retain, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserHeadItemBinding bind(@NonNull View rootView) {
        // id follows each lookup, so if tv_close is missing the message ends in id/tv_close.
        int id = R.id.sdv_head;
        UserHeadView headView = (UserHeadView) ViewBindings.findChildViewById(rootView, id);
        if (headView != null) {
            id = R.id.tv_cancel;
            TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nameText != null) {
                id = R.id.tv_close;
                ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (badgeImage != null) {
                    id = R.id.tv_confirm;
                    TextView levelText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (levelText != null) {
                        id = R.id.tv_tip;
                        TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (timeText != null) {
                            return new UserHeadItemBinding((ConstraintLayout) rootView, headView, nameText, badgeImage, levelText, timeText);
                        }
                    }
                }
            }
        }
        // Reached on the first null; getResourceName renders the recorded id as package:id/entry.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
