/*
 * Inflates the v_match_notify layout into a caller-supplied parent and exposes its avatar, button
 * and two text views. There is no standalone inflate: the layout is inflated directly into the
 * parent, and that parent becomes the binding's root. bind then finds four children by id under
 * that parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.teltario.fjsh.R;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PhotoActionBinding implements ViewBinding {
    /**
     * A plain View rather than a layout class, because it is whatever parent the caller passed to
     * inflate or bind.
     */
    @NonNull
    public final View root;
    @NonNull
    public final SafetySimpleDraweeView photoImage;
    /**
     * confirmButton is btnPickUp, titleText is tvContent and subtitleText is tvNickName.
     */
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    public PhotoActionBinding(@NonNull View root, @NonNull SafetySimpleDraweeView photoImage,
                              @NonNull Button confirmButton, @NonNull TextView titleText,
                              @NonNull TextView subtitleText) {
        this.root = root;
        this.photoImage = photoImage;
        this.confirmButton = confirmButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static PhotoActionBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
        // @NonNull is not enforced at run time, so a null parent is caught here and throws
        // NullPointerException with the message "parent".
        if (root == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated content to root, so the lookups in bind
        // search the parent, which may also hold other children.
        inflater.inflate(R.layout.v_match_notify, root);
        return bind(root);
    }

    @NonNull
    public static PhotoActionBinding bind(@NonNull View rootView) {
        // id is updated before each lookup; if btnPickUp is missing, the message names btnPickUp.
        int id = R.id.avatar;
        SafetySimpleDraweeView photoImage = (SafetySimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
        if (photoImage != null) {
            id = R.id.btnPickUp;
            Button confirmButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (confirmButton != null) {
                id = R.id.tvContent;
                TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = R.id.tvNickName;
                    TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (subtitleText != null) {
                        return new PhotoActionBinding(rootView, photoImage, confirmButton, titleText, subtitleText);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
