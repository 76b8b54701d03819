/*
 * Binds the dialog_security layout: a ConstraintLayout root with an ImageView from iv_image and a
 * plain View from v_close. inflate builds the layout detached, attaches it only if asked, and
 * passes the root to bind, which checks both children in that order and throws a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.teltario.fjsh.R;

public final class ImageDividerBinding implements ViewBinding {
    /**
     * Looked up by R.id.v_close and kept as a plain View, so no cast can fail for it.
     */
    public final View divider;
    public final ImageView imageView;
    public final ConstraintLayout root;

    public ImageDividerBinding(ConstraintLayout constraintLayout, ImageView imageView2, View view) {
        this.root = constraintLayout;
        this.imageView = imageView2;
        this.divider = view;
    }

    public static ImageDividerBinding bind(View view) {
        String str = "Missing required view with ID: ";
        int id = R.id.iv_image;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.v_close;
            View dividerView = ViewBindings.findChildViewById(view, id);
            if (dividerView != null) {
                return new ImageDividerBinding((ConstraintLayout) view, imageView, dividerView);
            }
        }
        // Reached only when a lookup returned null; id then holds whichever of iv_image or v_close
        // was missing, and v_close is never checked if iv_image is absent.
        throw new NullPointerException(str.concat(view.getResources().getResourceName(id)));
    }

    public static ImageDividerBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ImageDividerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.dialog_security, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
