/*
 * Binds the title bar, view pager and tab strip of R.layout.act_user_deco to one object whose root
 * is a LinearLayoutCompat. The inflate overloads create the tree and pass its root to bind. bind
 * looks up R.id.titleBar, R.id.viewPager and R.id.viewPagerTabs in that order and throws a
 * NullPointerException naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.teltario.fjsh.R;
import com.teltario.fjsh.view.MsgTitleBar;
import com.quavatro.ingkee.base.ui.viewpager.InkeViewPager;
import com.quavatro.ingkee.common.widget.smarttablayout.SmartTabLayout;

public final class TabPagerBinding implements androidx.viewbinding.ViewBinding {
    public final InkeViewPager viewPager;
    public final MsgTitleBar titleBar;
    public final SmartTabLayout tabLayout;
    public final LinearLayoutCompat root;

    /**
     * The fields are final and are assigned only here, so the binding keeps these exact view
     * objects; if a view in the tree is later replaced, the binding still points to the old one.
     */
    public TabPagerBinding(LinearLayoutCompat root, MsgTitleBar titleBar, InkeViewPager viewPager,
            SmartTabLayout tabLayout) {
        this.root = root;
        this.titleBar = titleBar;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }

    @Override public LinearLayoutCompat getRoot() {
        return root;
    }

    public static TabPagerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TabPagerBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false keeps the returned view the layout's own root, which bind casts to
        // LinearLayoutCompat.
        View root = inflater.inflate(R.layout.act_user_deco, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TabPagerBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.titleBar;
            MsgTitleBar titleBar = (MsgTitleBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.viewPager;
            InkeViewPager viewPager = (InkeViewPager) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.viewPagerTabs;
            SmartTabLayout tabLayout = (SmartTabLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // The root cast requires the layout's top element to be a LinearLayoutCompat or a
            // subclass; otherwise this throws ClassCastException, even after all three lookups
            // have succeeded.
            return new TabPagerBinding((LinearLayoutCompat) rootView, titleBar, viewPager, tabLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
