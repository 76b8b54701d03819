/*
 * Binds the login agreement tips layout, a checkbox image and an agreement text, to typed fields.
 * The layout is inflated straight into a caller-supplied parent, and that parent then becomes the
 * binding's root, so the child lookups search the parent's subtree.
 */
package login.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltario.fjsh.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomTipsBinding implements ViewBinding {
    public final View rootView;

    public final ImageView checkBox;

    public final TextView agreementText;

    public BottomTipsBinding(View rootView, ImageView checkBox, TextView agreementText) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.agreementText = agreementText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The parent is required because the layout is added directly to it. A null parent fails with
     * a NullPointerException before anything is inflated.
     */
    public static BottomTipsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to a non-null parent. This is why bind is given the
        // parent rather than a separate inflated root.
        inflater.inflate(R.layout.view_login_bottom_tips, parent);
        return bind(parent);
    }

    public static BottomTipsBinding bind(View rootView) {
        // Looks up every required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.ivCheckBox;
            ImageView checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.txtAgreement;
            TextView agreementText = ViewBindings.findChildViewById(rootView, id);
            if (agreementText == null) {
                break missingId;
            }

            return new BottomTipsBinding(rootView, checkBox, agreementText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
