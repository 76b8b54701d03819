/*
 * Binds the incoming single-button card and checks that its six required children exist before
 * building the binding. bind looks them up in a fixed order and passes them to the public
 * constructor; inflate inflates unattached, adds the root to the parent when asked, and calls
 * bind. If any child is missing, bind throws NullPointerException naming the first id in that
 * order not found, so no partly filled binding is returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.teltario.fjsh.R;

/**
 * Views of R.layout.mlist_in_single_btn, the incoming card with one button.
 */
public final class IncomingSingleButtonBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final SimpleDraweeView cover;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView countText;
    public final TextView contentText;
    public final TextView btnContent;

    /**
     * Stores the views as given, with no lookups or checks; bind finds and verifies them before
     * calling it.
     */
    public IncomingSingleButtonBinding(FrameLayout rootView, SimpleDraweeView cover, TextView titleText,
            TextView subtitleText, TextView countText, TextView contentText, TextView btnContent) {
        this.rootView = rootView;
        this.cover = cover;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.contentText = contentText;
        this.btnContent = btnContent;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static IncomingSingleButtonBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // A given parent only supplies layout parameters here; with attachToParent true the parent
        // must be non-null, and addView appends the root after its existing children.
        View root = inflater.inflate(R.layout.mlist_in_single_btn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static IncomingSingleButtonBinding bind(View rootView) {
        int id;
        // The labeled block is the single failure exit: each null check breaks out with id holding
        // the failing lookup's id. Example: if cover, titleText and subtitleText are found but
        // countText is not, id stays R.id.countText and the exception names countText.
        missingId: {
            id = R.id.cover;
            // findChildViewById searches only below the root, so the root itself carrying one of
            // these ids would not satisfy a lookup.
            SimpleDraweeView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) break missingId;
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) break missingId;
            id = R.id.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) break missingId;
            id = R.id.countText;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) break missingId;
            id = R.id.contentText;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) break missingId;
            id = R.id.btnContent;
            TextView btnContent = ViewBindings.findChildViewById(rootView, id);
            if (btnContent == null) break missingId;
            // The cast runs only after all six lookups succeed and throws ClassCastException if
            // the root is not a FrameLayout.
            return new IncomingSingleButtonBinding((FrameLayout) rootView, cover, titleText, subtitleText,
                    countText, contentText, btnContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
