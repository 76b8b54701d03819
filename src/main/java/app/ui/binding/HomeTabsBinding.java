package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltario.fjsh.view.HomeTabLayout;
import com.teltario.fjsh.view.HomeTabView;
import com.quavatro.ingkee.base.ui.viewpager.NonSwipeableViewPager;
import com.quavatro.ingkee.common.widget.InkeLoadingView;

/**
 * Binds the five HomeTabView tabs, the HomeTabLayout, the pager, the loading view and two
 * ViewStubs. All are required, so bind never returns a binding with a null field.
 */
public final class HomeTabsBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final HomeTabView homeTabView;
    public final HomeTabLayout homeTabLayout;
    public final HomeTabView homeTabView2;
    public final HomeTabView homeTabView3;
    public final HomeTabView homeTabView4;
    public final HomeTabView homeTabView5;
    public final NonSwipeableViewPager nonSwipeableViewPager;
    public final InkeLoadingView inkeLoadingView;
    /**
     * ViewStub.inflate removes the stub from its parent. These fields keep pointing at the stubs
     * afterwards, so after inflation they refer to detached views.
     */
    public final ViewStub viewStub;
    public final ViewStub viewStub2;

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
     * This must run before either stub is inflated. Once inflated, a stub is no longer in the
     * tree, its lookup returns null, and bind throws. Checks stop at the first missing view, so
     * only that id is reported.
     */
    public static HomeTabsBinding bind(View view) {
        int i = 2131362512;
        HomeTabView homeTabView = (HomeTabView) ViewBindings.findChildViewById(view, 2131362512);
        if (homeTabView != null) {
            i = 2131362513;
            HomeTabLayout homeTabLayout = (HomeTabLayout) ViewBindings.findChildViewById(view, 2131362513);
            if (homeTabLayout != null) {
                i = 2131362515;
                HomeTabView homeTabView2 = (HomeTabView) ViewBindings.findChildViewById(view, 2131362515);
                if (homeTabView2 != null) {
                    i = 2131362516;
                    HomeTabView homeTabView3 = (HomeTabView) ViewBindings.findChildViewById(view, 2131362516);
                    if (homeTabView3 != null) {
                        i = 2131362517;
                        HomeTabView homeTabView4 = (HomeTabView) ViewBindings.findChildViewById(view, 2131362517);
                        if (homeTabView4 != null) {
                            i = 2131362519;
                            HomeTabView homeTabView5 = (HomeTabView) ViewBindings.findChildViewById(view, 2131362519);
                            if (homeTabView5 != null) {
                                i = 2131362522;
                                NonSwipeableViewPager nonSwipeableViewPager = (NonSwipeableViewPager) ViewBindings.findChildViewById(view, 2131362522);
                                if (nonSwipeableViewPager != null) {
                                    i = 2131362819;
                                    InkeLoadingView inkeLoadingView = (InkeLoadingView) ViewBindings.findChildViewById(view, 2131362819);
                                    if (inkeLoadingView != null) {
                                        i = 2131363909;
                                        ViewStub viewStub = (ViewStub) ViewBindings.findChildViewById(view, 2131363909);
                                        if (viewStub != null) {
                                            i = 2131363910;
                                            ViewStub viewStub2 = (ViewStub) ViewBindings.findChildViewById(view, 2131363910);
                                            if (viewStub2 != null) {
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

    public static HomeTabsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The return type is narrowed from View, so callers get the ConstraintLayout without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * attachToParent true with a null parent throws at addView. The view is added before bind, so
     * a failing bind leaves it attached.
     */
    public static HomeTabsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(2131558456, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
