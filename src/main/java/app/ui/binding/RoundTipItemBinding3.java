/*
 * Binds the views of R.layout.item_online_notice after that layout has been inflated straight into
 * a caller-supplied parent. The views are an ImageView, three TextViews and a RoundTipView. The
 * only inflate overload requires that parent, inflates into it and binds the parent itself, so the
 * binding's root is the parent rather than a newly created view. bind looks up the five children
 * by id and throws naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltario.fjsh.R;
import com.quavatro.ingkee.base.ui.view.RoundTipView;

public final class RoundTipItemBinding3 implements ViewBinding {
    /**
     * Typed as plain View because bind keeps the view it is given without a cast. After inflate,
     * it is the parent ViewGroup.
     */
    public final View root;
    public final ImageView imageView;
    public final TextView textView;
    public final TextView textView2;
    public final TextView textView3;
    public final RoundTipView roundTipView;

    public RoundTipItemBinding3(View view, ImageView imageView, TextView textView, TextView textView2, TextView textView3, RoundTipView roundTipView) {
        this.root = view;
        this.imageView = imageView;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.roundTipView = roundTipView;
    }

    /**
     * Lookups run in the order ivIcon, tvDescription, tvTime, tvTip, vUnRead. If only vUnRead is
     * absent, i ends as R.id.vUnRead and the message names it.
     */
    public static RoundTipItemBinding3 bind(View view) {
        int i = R.id.ivIcon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.ivIcon);
        if (imageView != null) {
            i = R.id.tvDescription;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tvDescription);
            if (textView != null) {
                i = R.id.tvTime;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tvTime);
                if (textView2 != null) {
                    i = R.id.tvTip;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tvTip);
                    if (textView3 != null) {
                        i = R.id.vUnRead;
                        RoundTipView roundTipView = (RoundTipView) ViewBindings.findChildViewById(view, R.id.vUnRead);
                        if (roundTipView != null) {
                            return new RoundTipItemBinding3(view, imageView, textView, textView2, textView3, roundTipView);
                        }
                    }
                }
            }
        }
        // i holds the id of the first required view that was not found
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static RoundTipItemBinding3 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (viewGroup != null) {
            // This two-argument inflate attaches the inflated content to viewGroup. The children
            // therefore land inside the parent, and bind can find them by searching it.
            layoutInflater.inflate(R.layout.item_online_notice, viewGroup);
            return bind(viewGroup);
        }
        // A null parent is rejected before any inflation, with the message parent.
        throw new NullPointerException("parent");
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
