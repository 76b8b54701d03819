/*
 * Binds the views of R.layout.v_get_coupon to final fields under a ConstraintLayout root: a plain
 * background view, two ImageViews and an SVGAImageView. inflate builds the tree, optionally adds
 * it to a parent and hands it to bind. bind looks up the four children by id in a fixed order,
 * then either builds the binding or throws naming the first missing id.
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
import com.opensource.svgaplayer.SVGAImageView;

public final class SvgaOverlayBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * Bound from bgView without any cast, so any view class with that id qualifies.
     */
    public final View view;
    public final ImageView ivClose;
    public final ImageView ivStartGetDiscount;
    /**
     * Bound from the id svgaView, although the field is named effectView.
     */
    public final SVGAImageView effectView;

    public SvgaOverlayBinding(ConstraintLayout constraintLayout, View view, ImageView ivClose, ImageView ivStartGetDiscount, SVGAImageView effectView) {
        this.root = constraintLayout;
        this.view = view;
        this.ivClose = ivClose;
        this.ivStartGetDiscount = ivStartGetDiscount;
        this.effectView = effectView;
    }

    /**
     * Lookup order is bgView, ivClose, ivStartGetDiscount, svgaView. With ivClose missing, i stays
     * R.id.ivClose and the two later ids are not searched.
     */
    public static SvgaOverlayBinding bind(View view) {
        int i = R.id.bgView;
        View childView = ViewBindings.findChildViewById(view, R.id.bgView);
        if (childView != null) {
            i = R.id.ivClose;
            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(view, R.id.ivClose);
            if (ivClose != null) {
                i = R.id.ivStartGetDiscount;
                ImageView ivStartGetDiscount = (ImageView) ViewBindings.findChildViewById(view, R.id.ivStartGetDiscount);
                if (ivStartGetDiscount != null) {
                    i = R.id.svgaView;
                    SVGAImageView effectView = (SVGAImageView) ViewBindings.findChildViewById(view, R.id.svgaView);
                    if (effectView != null) {
                        return new SvgaOverlayBinding((ConstraintLayout) view, childView, ivClose, ivStartGetDiscount, effectView);
                    }
                }
            }
        }
        // i holds the id of the first required view that was not found
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static SvgaOverlayBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * viewGroup supplies layout parameters only; addView attaches when asked. Passing a null
     * viewGroup with attachToParent true throws NullPointerException.
     */
    public static SvgaOverlayBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.v_get_coupon, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
