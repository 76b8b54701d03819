/*
 * Binds three child views of R.layout.v_greet_entry. Instead of returning a separate root, inflate
 * adds the layout's views straight into the given parent and then binds against that parent. As a
 * result, the parent itself becomes the binding's root, and a parent is mandatory.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBindings;
import com.teltario.fjsh.R;

public final class ImagePairBinding2 implements androidx.viewbinding.ViewBinding {
    /**
     * Whatever view bind received. After inflate, this is the caller's parent, not a view created
     * from the layout.
     */
    public final View rootView;

    public final View overlay;

    public final ImageView imageLeft;

    public final ImageView imageRight;

    public ImagePairBinding2(View rootView, View overlay, ImageView imageLeft,
            ImageView imageRight) {
        this.rootView = rootView;
        this.overlay = overlay;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ImagePairBinding2 inflate(LayoutInflater inflater, ViewGroup parent) {
        // Fails fast with a message naming the argument, because both the inflation below and the
        // binding depend on parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate with a non-null root attaches the inflated content to parent
        // and returns parent, which is why bind is given parent directly.
        inflater.inflate(R.layout.v_greet_entry, parent);
        return bind(parent);
    }

    public static ImagePairBinding2 bind(View rootView) {
        int id;
        missingId: {
            id = R.id.bg;
            View overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }

            id = R.id.iv_desc;
            ImageView imageLeft = ViewBindings.findChildViewById(rootView, id);
            if (imageLeft == null) {
                break missingId;
            }

            id = R.id.iv_title;
            ImageView imageRight = ViewBindings.findChildViewById(rootView, id);
            if (imageRight == null) {
                break missingId;
            }

            return new ImagePairBinding2(rootView, overlay, imageLeft, imageRight);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
