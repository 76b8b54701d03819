/*
 * Binds four views of R.layout.frag_home_live: a TextView, an ImageView, an InkeViewPager and a
 * SmartTabLayout. inflate creates the layout without attaching it, optionally adds it to a parent,
 * and passes the root to bind. bind looks the ids up in order and either builds the binding or
 * throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.teltario.fjsh.R;
import com.quavatro.ingkee.base.ui.viewpager.InkeViewPager;
import com.quavatro.ingkee.common.widget.smarttablayout.SmartTabLayout;

public final class ViewPagerTabsBinding implements androidx.viewbinding.ViewBinding {
    /**
     * bind casts the root to ConstraintLayout, so the layout's top element must be one.
     */
    public final ConstraintLayout rootView;

    public final TextView titleText;

    /**
     * Resolved from tv_customer_entry; the assignment requires that view to be an ImageView.
     */
    public final ImageView iconImage;

    /**
     * viewPager and tabLayout come from vp and vp_tabs. They are only looked up here; nothing in
     * this class connects the tabs to the pager.
     */
    public final InkeViewPager viewPager;

    public final SmartTabLayout tabLayout;

    public ViewPagerTabsBinding(ConstraintLayout rootView, TextView titleText, ImageView iconImage,
            InkeViewPager viewPager, SmartTabLayout tabLayout) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ViewPagerTabsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewPagerTabsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_home_live, parent, false);
        // attachToParent true needs a non-null parent, otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewPagerTabsBinding bind(View rootView) {
        int id;
        missingId: {
            // id is updated before each lookup. For example, if vp is missing, two lookups pass
            // and the message names vp.
            id = R.id.tv_create_live;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tv_customer_entry;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.vp;
            InkeViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.vp_tabs;
            SmartTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            return new ViewPagerTabsBinding((ConstraintLayout) rootView, titleText, iconImage, viewPager, tabLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
