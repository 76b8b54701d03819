/*
 * Binds the views of R.layout.act_home to final fields under a ConstraintLayout root: five
 * HomeTabView tabs, their HomeTabLayout, a NonSwipeableViewPager, an InkeLoadingView and two
 * ViewStub placeholders. inflate builds the tree, optionally attaches it to a parent, then calls
 * bind. bind looks up each child by id in a fixed order and either constructs the binding or
 * throws with the resource name of the first id not found. The only state is the view references,
 * set once in the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltario.fjsh.R;
import com.teltario.fjsh.view.HomeTabLayout;
import com.teltario.fjsh.view.HomeTabView;
import com.quavatro.ingkee.base.ui.viewpager.NonSwipeableViewPager;
import com.quavatro.ingkee.common.widget.InkeLoadingView;

public final class HomeTabsBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * homeTabView comes from homeTabDiscover, and homeTabView2 through homeTabView5 come from
     * homeTabLive, homeTabMine, homeTabMsg and homeTabTimeline. The numeric suffix follows lookup
     * order in bind.
     */
    public final HomeTabView homeTabView;
    public final HomeTabLayout homeTabLayout;
    public final HomeTabView homeTabView2;
    public final HomeTabView homeTabView3;
    public final HomeTabView homeTabView4;
    public final HomeTabView homeTabView5;
    public final NonSwipeableViewPager nonSwipeableViewPager;
    public final InkeLoadingView inkeLoadingView;
    /**
     * viewStub is bound from v_stub_complete_info and viewStub2 from v_stub_login. A ViewStub
     * replaces itself in its parent when inflated, so afterwards these fields still refer to the
     * detached stub, not the inflated content.
     */
    public final ViewStub viewStub;
    public final ViewStub viewStub2;

    /**
     * Stores the references without checks. Only bind ensures every one is non-null, so calling
     * this constructor directly skips that rule.
     */
    public HomeTabsBinding(ConstraintLayout constraintLayout, HomeTabView homeTabView, HomeTabLayout homeTabLayout, HomeTabView homeTabView2, HomeTabView homeTabView3, HomeTabView homeTabView4, HomeTabView homeTabView5, NonSwipeableViewPager nonSwipeableViewPager, InkeLoadingView inkeLoadingView, ViewStub viewStub, ViewStub viewStub2) {
        this.root = constraintLayout;
        this.homeTabView = homeTabView;
        this.homeTabLayout = homeTabLayout;
        this.homeTabView2 = homeTabView2;
        this.homeTabView3 = homeTabView3;
        this.homeTabView4 = homeTabView4;
        this.homeTabView5 = homeTabView5;
        this.nonSwipeableViewPager = nonSwipeableViewPager;
        this.inkeLoadingView = inkeLoadingView;
        this.viewStub = viewStub;
        this.viewStub2 = viewStub2;
    }

    /**
     * Lookups run in this order: discover, group, live, mine, msg, timeline, view pager, loading
     * view, then the two stubs. The first null stops the chain. For example, with all six tab
     * views present but homeViewPager absent, i was last set to R.id.homeViewPager, the remaining
     * three ids are never searched, and the exception names homeViewPager.
     */
    public static HomeTabsBinding bind(View view) {
        int i = R.id.homeTabDiscover;
        HomeTabView homeTabView = (HomeTabView) ViewBindings.findChildViewById(view, R.id.homeTabDiscover);
        if (homeTabView != null) {
            i = R.id.homeTabGroup;
            HomeTabLayout homeTabLayout = (HomeTabLayout) ViewBindings.findChildViewById(view, R.id.homeTabGroup);
            if (homeTabLayout != null) {
                i = R.id.homeTabLive;
                HomeTabView homeTabView2 = (HomeTabView) ViewBindings.findChildViewById(view, R.id.homeTabLive);
                if (homeTabView2 != null) {
                    i = R.id.homeTabMine;
                    HomeTabView homeTabView3 = (HomeTabView) ViewBindings.findChildViewById(view, R.id.homeTabMine);
                    if (homeTabView3 != null) {
                        i = R.id.homeTabMsg;
                        HomeTabView homeTabView4 = (HomeTabView) ViewBindings.findChildViewById(view, R.id.homeTabMsg);
                        if (homeTabView4 != null) {
                            i = R.id.homeTabTimeline;
                            HomeTabView homeTabView5 = (HomeTabView) ViewBindings.findChildViewById(view, R.id.homeTabTimeline);
                            if (homeTabView5 != null) {
                                i = R.id.homeViewPager;
                                NonSwipeableViewPager nonSwipeableViewPager = (NonSwipeableViewPager) ViewBindings.findChildViewById(view, R.id.homeViewPager);
                                if (nonSwipeableViewPager != null) {
                                    i = R.id.loadingView;
                                    InkeLoadingView inkeLoadingView = (InkeLoadingView) ViewBindings.findChildViewById(view, R.id.loadingView);
                                    if (inkeLoadingView != null) {
                                        i = R.id.v_stub_complete_info;
                                        ViewStub viewStub = (ViewStub) ViewBindings.findChildViewById(view, R.id.v_stub_complete_info);
                                        if (viewStub != null) {
                                            i = R.id.v_stub_login;
                                            ViewStub viewStub2 = (ViewStub) ViewBindings.findChildViewById(view, R.id.v_stub_login);
                                            if (viewStub2 != null) {
                                                // Reached only when all ten lookups succeeded. The
                                                // cast needs the layout's top-level view to be a
                                                // ConstraintLayout, otherwise ClassCastException is
                                                // thrown here.
                                                return new HomeTabsBinding((ConstraintLayout) view, homeTabView, homeTabLayout, homeTabView2, homeTabView3, homeTabView4, homeTabView5, nonSwipeableViewPager, inkeLoadingView, viewStub, viewStub2);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // i holds the id of the first required view that was not found
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * With no parent, the inflater has nothing to build layout parameters from, so the root
     * element's layout_ attributes in the XML are not applied.
     */
    public static HomeTabsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * The parent is used for layout parameters only. Attachment happens through addView, so bind
     * always receives the inflated root itself. A null viewGroup with attachToParent true throws
     * NullPointerException at addView.
     */
    public static HomeTabsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.act_home, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
