/*
 * Holds direct references to the root LinearLayout and eleven child views of the frag_intimacy
 * layout, so callers can reach them without repeated lookups. The inflate overloads build the
 * layout detached, attach it to a parent only on request, and then pass the root to bind. bind
 * looks up each required child by id in a fixed order and throws a NullPointerException naming the
 * first id it cannot find. After construction the object only carries these references, and
 * getRoot hands back the LinearLayout that bind received.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltario.fjsh.R;
import com.teltario.fjsh.view.SmListEmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EmptyListBinding4 implements ViewBinding {
    public final SmListEmptyView emptyView;
    public final FrameLayout contentFrame;
    /**
     * Looked up by R.id.iv_online and kept as a plain View, so no cast is applied and any view
     * class with that id is accepted.
     */
    public final View divider;
    public final FrameLayout footerFrame;
    public final TextView footerText;
    public final TextView headerText;
    public final TextView hintText;
    public final RecyclerView recyclerView;
    /**
     * Looked up by R.id.srl; the RecyclerView in recyclerView is looked up separately by R.id.rv.
     */
    public final SmartRefreshLayout refreshLayout;
    public final LinearLayout root;
    public final RelativeLayout toolbarLayout;
    public final TextView titleText;

    /**
     * Arguments arrive in bind's lookup order, not field order. With four TextView and two
     * FrameLayout parameters, swapping two of the same type still compiles but wires the wrong
     * view. The TextViews map as check_chat_back_entry to titleText, tv_chat_back to headerText,
     * tv_see_online to footerText and tv_sort to hintText. The FrameLayouts map as fl_chat_back to
     * contentFrame and fl_has_chat_back to footerFrame.
     */
    public EmptyListBinding4(LinearLayout linearLayout, TextView textView, SmListEmptyView smListEmptyView, FrameLayout frameLayout, FrameLayout frameLayout2, View view, RelativeLayout relativeLayout, RecyclerView recyclerView2, SmartRefreshLayout smartRefreshLayout, TextView textView2, TextView textView3, TextView textView4) {
        this.root = linearLayout;
        this.titleText = textView;
        this.emptyView = smListEmptyView;
        this.contentFrame = frameLayout;
        this.footerFrame = frameLayout2;
        this.divider = view;
        this.toolbarLayout = relativeLayout;
        this.recyclerView = recyclerView2;
        this.refreshLayout = smartRefreshLayout;
        this.headerText = textView2;
        this.footerText = textView3;
        this.hintText = textView4;
    }

    /**
     * Before each search, id is set to the view being looked up, so when a lookup returns null the
     * nesting falls through to the throw with id still naming that view. Lookups stop at the first
     * miss: if empty_view is absent, the nine later ids are never checked and the message names
     * empty_view. The root is cast to LinearLayout only after every child is found, so a wrong
     * root type surfaces as a ClassCastException rather than as the missing-view message.
     */
    public static EmptyListBinding4 bind(View view) {
        String str = "Missing required view with ID: ";
        int id = R.id.check_chat_back_entry;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.empty_view;
            SmListEmptyView smListEmptyView = (SmListEmptyView) ViewBindings.findChildViewById(view, id);
            if (smListEmptyView != null) {
                id = R.id.fl_chat_back;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                if (frameLayout != null) {
                    id = R.id.fl_has_chat_back;
                    FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, id);
                    if (frameLayout2 != null) {
                        id = R.id.iv_online;
                        View dividerView = ViewBindings.findChildViewById(view, id);
                        if (dividerView != null) {
                            id = R.id.rl_sort;
                            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                            if (relativeLayout != null) {
                                id = R.id.rv;
                                RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                if (recyclerView2 != null) {
                                    id = R.id.srl;
                                    SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view, id);
                                    if (smartRefreshLayout != null) {
                                        id = R.id.tv_chat_back;
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (textView2 != null) {
                                            id = R.id.tv_see_online;
                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (textView3 != null) {
                                                id = R.id.tv_sort;
                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (textView4 != null) {
                                                    return new EmptyListBinding4((LinearLayout) view, textView, smListEmptyView, frameLayout, frameLayout2, dividerView, relativeLayout, recyclerView2, smartRefreshLayout, textView2, textView3, textView4);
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
        }
        // getResourceName turns the int id into its full resource name, so the message ends in
        // something like ":id/tv_sort" rather than a raw number.
        throw new NullPointerException(str.concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with a null parent and no attaching, so the root's layout parameters from the XML
     * are not resolved against any parent.
     */
    public static EmptyListBinding4 inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static EmptyListBinding4 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The inflater is always called with false, so it returns the inflated root itself, which
        // is what bind needs; attaching is done by hand afterwards. viewGroup may be null only
        // when attachToParent is false, otherwise addView is called on null and throws
        // NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.frag_intimacy, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}
