/*
 * Binds the views of R.layout.v_msg_image, an ImageView and an InkeViewPager under a
 * ConstraintLayout root, to final fields. inflate builds the tree, optionally adds it to a parent
 * and calls bind. bind looks up both children by id, then either builds the binding or throws
 * naming the first id not found.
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
import com.quavatro.ingkee.base.ui.viewpager.InkeViewPager;

public final class PagerLayoutBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView imageView;
    public final InkeViewPager inkeViewPager;

    public PagerLayoutBinding(ConstraintLayout constraintLayout, ImageView imageView, InkeViewPager inkeViewPager) {
        this.root = constraintLayout;
        this.imageView = imageView;
        this.inkeViewPager = inkeViewPager;
    }

    /**
     * iv_more is searched before vp. When both are missing, the exception names iv_more and vp is
     * never looked up.
     */
    public static PagerLayoutBinding bind(View view) {
        int i = R.id.iv_more;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_more);
        if (imageView != null) {
            i = R.id.vp;
            InkeViewPager inkeViewPager = (InkeViewPager) ViewBindings.findChildViewById(view, R.id.vp);
            if (inkeViewPager != null) {
                return new PagerLayoutBinding((ConstraintLayout) view, imageView, inkeViewPager);
            }
        }
        // i holds the id of the first required view that was not found
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static PagerLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * viewGroup only supplies layout parameters here; addView attaches when asked. A null
     * viewGroup with attachToParent true throws NullPointerException.
     */
    public static PagerLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.v_msg_image, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
