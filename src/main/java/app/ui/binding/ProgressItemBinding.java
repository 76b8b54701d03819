/*
 * Binds the v_gift_combo layout by inflating it straight into a caller-supplied parent and then
 * resolving three children by ID beneath that parent. The binding's root is the caller's
 * ViewGroup, not a separate layout root, so getRoot returns the container the views were added to.
 * A missing child raises NullPointerException naming its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.teltario.fjsh.R;
import com.quavatro.ingkee.base.ui.view.CircleProgressBar;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ProgressItemBinding implements ViewBinding {
    /**
     * Whatever view bind received, which after inflate is the caller's parent; typed as View
     * because no cast is applied.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final CircleProgressBar progressBar;

    @NonNull
    public final SafetySimpleDraweeView coverImage;

    @NonNull
    public final TextView labelText;

    public ProgressItemBinding(@NonNull View rootView, @NonNull TextView labelText,
            @NonNull SafetySimpleDraweeView coverImage, @NonNull CircleProgressBar progressBar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.coverImage = coverImage;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ProgressItemBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Checked at run time despite the annotation: a null parent throws NullPointerException
        // with message "parent" before anything is inflated.
        if (parent != null) {
            // The two-argument inflate attaches the content to parent. Its return value is
            // ignored, and parent itself is bound.
            inflater.inflate(R.layout.v_gift_combo, parent);
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }

    @NonNull
    public static ProgressItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.giftComboNum;
            TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, R.id.giftComboNum);
            if (labelText != null) {
                id = R.id.giftComboPic;
                SafetySimpleDraweeView coverImage = (SafetySimpleDraweeView) ViewBindings.findChildViewById(rootView, R.id.giftComboPic);
                if (coverImage != null) {
                    id = R.id.giftComboProgress;
                    CircleProgressBar progressBar = (CircleProgressBar) ViewBindings.findChildViewById(rootView, R.id.giftComboProgress);
                    if (progressBar != null) {
                        return new ProgressItemBinding(rootView, labelText, coverImage, progressBar);
                    }
                }
            }
        }
        // The message names the first of giftComboNum, giftComboPic and giftComboProgress that is
        // absent, checked in that order.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
