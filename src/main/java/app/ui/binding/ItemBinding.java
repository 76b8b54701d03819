/*
 * Gives typed access to an icon, a text view and a third view that R.layout.v_free_tip inflates
 * straight into a parent supplied by the caller. inflate attaches the layout's content to parent
 * and then binds against parent itself, so getRoot returns that parent rather than a view the
 * layout created.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.teltario.fjsh.R;

public final class ItemBinding implements androidx.viewbinding.ViewBinding {
    public final View dividerView;
    public final ImageView iconImage;
    public final TextView textView;
    public final View root;

    public ItemBinding(View root, ImageView iconImage, TextView textView, View dividerView) {
        this.root = root;
        this.iconImage = iconImage;
        this.textView = textView;
        this.dividerView = dividerView;
    }

    @Override public View getRoot() {
        return root;
    }

    /**
     * parent is required because the layout is inflated directly into it; the explicit check
     * throws with the message "parent" before any inflation starts.
     */
    public static ItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the result to parent. Its return value is ignored
        // because bind searches from parent.
        inflater.inflate(R.layout.v_free_tip, parent);
        return bind(parent);
    }

    /**
     * Looks up R.id.iv, R.id.tv and R.id.v_flash in that order; the first ID not found stops the
     * search, and its resource name goes into the exception.
     */
    public static ItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.iv;
            ImageView iconImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.tv;
            TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.v_flash;
            View dividerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            return new ItemBinding(rootView, iconImage, textView, dividerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
