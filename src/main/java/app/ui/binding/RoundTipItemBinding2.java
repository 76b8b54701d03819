/*
 * Binds an icon, three text views and a RoundTipView that R.layout.item_official_msg inflates
 * directly into a caller's parent. inflate attaches the layout to parent and calls bind on parent,
 * so the parent is both where the search starts and the value getRoot returns. bind resolves the
 * IDs in order and throws a NullPointerException on the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltario.fjsh.R;
import com.quavatro.ingkee.base.ui.view.RoundTipView;

public final class RoundTipItemBinding2 implements androidx.viewbinding.ViewBinding {
    /**
     * textA, textB and textC come from R.id.tvLastMsg, R.id.tvTime and R.id.tvTip respectively,
     * and tipView comes from R.id.vUnRead.
     */
    public final ImageView iconImage;
    public final TextView textA;
    public final TextView textB;
    public final TextView textC;
    public final RoundTipView tipView;
    public final View root;

    public RoundTipItemBinding2(View root, ImageView iconImage, TextView textA, TextView textB,
            TextView textC, RoundTipView tipView) {
        this.root = root;
        this.iconImage = iconImage;
        this.textA = textA;
        this.textB = textB;
        this.textC = textC;
        this.tipView = tipView;
    }

    @Override public View getRoot() {
        return root;
    }

    public static RoundTipItemBinding2 inflate(LayoutInflater inflater, ViewGroup parent) {
        // parent cannot be null because it receives the inflated views and becomes the binding's
        // root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.item_official_msg, parent);
        // bind starts from parent, so the lookups cover every child of parent, not only the views
        // this inflation added.
        return bind(parent);
    }

    public static RoundTipItemBinding2 bind(View rootView) {
        int id;
        missingId: {
            id = R.id.ivIcon;
            ImageView iconImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.tvLastMsg;
            TextView textA = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (textA == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView textB = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (textB == null) {
                break missingId;
            }

            id = R.id.tvTip;
            TextView textC = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (textC == null) {
                break missingId;
            }

            id = R.id.vUnRead;
            // A view under R.id.vUnRead that is not a RoundTipView fails at this cast with
            // ClassCastException, before the null check runs.
            RoundTipView tipView = (RoundTipView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tipView == null) {
                break missingId;
            }

            return new RoundTipItemBinding2(rootView, iconImage, textA, textB, textC, tipView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
