/*
 * Binds the dialog_complete_tip layout: a ConstraintLayout root, one plain View, one ImageView and
 * six TextViews. inflate creates the layout detached, attaches it only when asked, and passes the
 * root to bind. bind resolves each child by id in a fixed order and builds the binding only when
 * all eight are present, otherwise it throws a NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.teltario.fjsh.R;

public final class ItemDetailBinding implements ViewBinding {
    public final TextView actionText;
    public final TextView countText;
    /**
     * Looked up by R.id.bg_inner as a plain View with no cast.
     */
    public final View divider;
    /**
     * Looked up by R.id.iv_title.
     */
    public final ImageView imageView;
    public final TextView statusText;
    public final TextView subtitleText;
    public final TextView timeText;
    public final TextView titleText;
    public final ConstraintLayout root;

    /**
     * Arguments follow bind's lookup order. The six TextView parameters map as tv_cancel to
     * titleText, tv_confirm to subtitleText, tv_msg to timeText, tv_tip to countText, tv_title to
     * statusText and tv_video to actionText. Because they share one type, a swapped pair compiles
     * and silently binds the wrong text.
     */
    public ItemDetailBinding(ConstraintLayout constraintLayout, View view, ImageView imageView2, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6) {
        this.root = constraintLayout;
        this.divider = view;
        this.imageView = imageView2;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.timeText = textView3;
        this.countText = textView4;
        this.statusText = textView5;
        this.actionText = textView6;
    }

    /**
     * The nested checks stop at the first null. For example, if tv_msg is absent, id has just been
     * set to R.id.tv_msg, the four later lookups are skipped, and the message names tv_msg. The
     * root is cast to ConstraintLayout only on success.
     */
    public static ItemDetailBinding bind(View view) {
        String str = "Missing required view with ID: ";
        int id = R.id.bg_inner;
        View dividerView = ViewBindings.findChildViewById(view, id);
        if (dividerView != null) {
            id = R.id.iv_title;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.tv_cancel;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = R.id.tv_confirm;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        id = R.id.tv_msg;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView3 != null) {
                            id = R.id.tv_tip;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView4 != null) {
                                id = R.id.tv_title;
                                TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView5 != null) {
                                    id = R.id.tv_video;
                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView6 != null) {
                                        return new ItemDetailBinding((ConstraintLayout) view, dividerView, imageView, textView, textView2, textView3, textView4, textView5, textView6);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException(str.concat(view.getResources().getResourceName(id)));
    }

    public static ItemDetailBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemDetailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The layout is inflated detached so bind gets the layout root; when attachToParent is
        // true, viewGroup must be non-null or addView throws.
        View inflate = layoutInflater.inflate(R.layout.dialog_complete_tip, viewGroup, false);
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
