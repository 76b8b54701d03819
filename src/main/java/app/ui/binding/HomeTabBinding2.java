/*
 * Gives typed access to eleven views under a ConstraintLayout root: a pager, a tab container,
 * several custom entry views, an image filter button, a text button and two ViewStubs. Both
 * inflate overloads create the layout and pass the root to bind. bind resolves each view by ID in
 * declaration order and builds the binding only if every one is present. The two ViewStub fields
 * point at the stubs themselves, and a stub leaves the hierarchy once it is inflated.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltario.fjsh.MatchEntryView;
import com.teltario.fjsh.R;
import com.teltario.fjsh.confessionwall.view.ConfessionWallView;
import com.teltario.fjsh.view.GreetEntryView;
import com.teltario.fjsh.view.HomeFloatTipView;
import com.quavatro.ingkee.base.ui.viewpager.InkeViewPager;

public final class HomeTabBinding2 implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final ConfessionWallView confessionWallView;
   @NonNull
   public final FrameLayout flTabs;
   @NonNull
   public final HomeFloatTipView hft;
   @NonNull
   public final ImageView ivHbFilter;
   @NonNull
   public final TextView tvCreateLive;
   /**
    * Typed as ImageView. bind assigns the lookup result to an ImageView local, so a view of an
    * unrelated class under this ID raises ClassCastException there.
    */
   @NonNull
   public final ImageView tvCustomerEntry;
   @NonNull
   public final GreetEntryView vGreet;
   @NonNull
   public final MatchEntryView vMatch;
   @NonNull
   public final InkeViewPager vp;
   /**
    * The stub with ID vs_tabs is found only while it is still in the tree. Calling bind again on
    * this root after the stub has been replaced throws, unless the inflated view carries the same
    * ID.
    */
   @NonNull
   public final ViewStub stubFirst;
   @NonNull
   public final ViewStub stubSecond;

   public HomeTabBinding2(@NonNull ConstraintLayout rootView, @NonNull ConfessionWallView confessionWallView,
         @NonNull FrameLayout flTabs, @NonNull HomeFloatTipView hft,
         @NonNull ImageView ivHbFilter, @NonNull TextView tvCreateLive, @NonNull ImageView tvCustomerEntry,
         @NonNull GreetEntryView vGreet, @NonNull MatchEntryView vMatch,
         @NonNull InkeViewPager vp, @NonNull ViewStub stubFirst,
         @NonNull ViewStub stubSecond) {
      this.rootView = rootView;
      this.confessionWallView = confessionWallView;
      this.flTabs = flTabs;
      this.hft = hft;
      this.ivHbFilter = ivHbFilter;
      this.tvCreateLive = tvCreateLive;
      this.tvCustomerEntry = tvCustomerEntry;
      this.vGreet = vGreet;
      this.vMatch = vMatch;
      this.vp = vp;
      this.stubFirst = stubFirst;
      this.stubSecond = stubSecond;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static HomeTabBinding2 inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static HomeTabBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
         boolean attachToParent) {
      // Passing false makes inflate return the layout's own root instead of parent, which bind
      // requires. The optional add happens separately below.
      View root = inflater.inflate(R.layout.frag_home_male_rec, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static HomeTabBinding2 bind(@NonNull View rootView) {
      int id;
      // Eleven lookups run in declaration order. A miss at any step skips the rest and the
      // constructor, so a partially filled binding is never built.
      missingId: {
        id = R.id.confession_wall_view;
        ConfessionWallView confessionWallView = ViewBindings.findChildViewById(rootView, id);
        if (confessionWallView == null) {
          break missingId;
        }

        id = R.id.fl_tabs;
        FrameLayout flTabs = ViewBindings.findChildViewById(rootView, id);
        if (flTabs == null) {
          break missingId;
        }

        id = R.id.hft;
        HomeFloatTipView hft = ViewBindings.findChildViewById(rootView, id);
        if (hft == null) {
          break missingId;
        }

        id = R.id.iv_hb_filter;
        ImageView ivHbFilter = ViewBindings.findChildViewById(rootView, id);
        if (ivHbFilter == null) {
          break missingId;
        }

        id = R.id.tv_create_live;
        TextView tvCreateLive = ViewBindings.findChildViewById(rootView, id);
        if (tvCreateLive == null) {
          break missingId;
        }

        id = R.id.tv_customer_entry;
        ImageView tvCustomerEntry = ViewBindings.findChildViewById(rootView, id);
        if (tvCustomerEntry == null) {
          break missingId;
        }

        id = R.id.v_greet;
        GreetEntryView vGreet = ViewBindings.findChildViewById(rootView, id);
        if (vGreet == null) {
          break missingId;
        }

        id = R.id.v_match;
        MatchEntryView vMatch = ViewBindings.findChildViewById(rootView, id);
        if (vMatch == null) {
          break missingId;
        }

        id = R.id.vp;
        InkeViewPager vp = ViewBindings.findChildViewById(rootView, id);
        if (vp == null) {
          break missingId;
        }

        id = R.id.vs_tabs;
        ViewStub stubFirst = ViewBindings.findChildViewById(rootView, id);
        if (stubFirst == null) {
          break missingId;
        }

        id = R.id.vs_tabs_jiabai;
        ViewStub stubSecond = ViewBindings.findChildViewById(rootView, id);
        if (stubSecond == null) {
          break missingId;
        }

        // The cast assumes a ConstraintLayout root. The lookups searched only the root's
        // descendants, so none of them could have matched the root itself.
        return new HomeTabBinding2((ConstraintLayout) rootView, confessionWallView, flTabs,
            hft, ivHbFilter, tvCreateLive, tvCustomerEntry, vGreet, vMatch, vp,
            stubFirst, stubSecond);
      }
      // For example, if both stubs are absent, the nine earlier views resolve, id is vs_tabs, and
      // the message names that ID.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
