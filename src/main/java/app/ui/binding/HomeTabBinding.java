/*
 * Binds a ConstraintLayout root and eleven child views, including two ViewStubs, into final fields
 * that callers read directly. inflate creates the tree from one layout resource, using the
 * optional parent for layout params, then calls bind. bind looks the ids up in a fixed order and
 * returns the holder only when all are found. Otherwise it throws with the name of the first
 * missing id.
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

import com.teltario.fjsh.MatchEntryView;
import com.teltario.fjsh.R;
import com.teltario.fjsh.confessionwall.view.ConfessionWallView;
import com.teltario.fjsh.view.GreetEntryView;
import com.teltario.fjsh.view.HomeFloatTipView;
import com.quavatro.ingkee.base.ui.viewpager.InkeViewPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeTabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConfessionWallView confessionWallView;

 @NonNull public final FrameLayout flTabs;
  @NonNull
  public final HomeFloatTipView hft;

  @NonNull
  public final ImageView ivHbFilter;

  @NonNull
  public final TextView tvCreateLive;

  /**
   * Despite the tv prefix, this field is cast to ImageView, so the id tv_customer_entry must name
   * an ImageView.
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
   * This holds the stub itself. Once ViewStub.inflate() replaces the stub in the hierarchy, this
   * field still points at the detached stub, so keep the inflated view from inflate()'s return
   * value.
   */
  @NonNull
  public final ViewStub stubFirst;

  /**
   * Bound from vs_tabs_jiabai. Like stubFirst, it must still be in the tree when bind runs.
   */
  @NonNull
  public final ViewStub stubSecond;

  public HomeTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConfessionWallView confessionWallView, @NonNull FrameLayout flTabs,
      @NonNull HomeFloatTipView hft, @NonNull ImageView ivHbFilter,
      @NonNull TextView tvCreateLive, @NonNull ImageView tvCustomerEntry,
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
  public static HomeTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that returns a detached root, which the caller adds to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching gives the root params built for that parent. The manual
    // addView then needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.frag_home_female_rec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTabBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.confession_wall_view;
      ConfessionWallView confessionWallView = (ConfessionWallView) ViewBindings.findChildViewById(rootView, id);
      if (confessionWallView == null) {
        break missingId;
      }

      id = R.id.fl_tabs;
      FrameLayout flTabs = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flTabs == null) {
        break missingId;
      }

      id = R.id.hft;
      HomeFloatTipView hft = (HomeFloatTipView) ViewBindings.findChildViewById(rootView, id);
      if (hft == null) {
        break missingId;
      }

      id = R.id.iv_hb_filter;
      ImageView ivHbFilter = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHbFilter == null) {
        break missingId;
      }

      id = R.id.tv_create_live;
      TextView tvCreateLive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCreateLive == null) {
        break missingId;
      }

      id = R.id.tv_customer_entry;
      ImageView tvCustomerEntry = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerEntry == null) {
        break missingId;
      }

      id = R.id.v_greet;
      GreetEntryView vGreet = (GreetEntryView) ViewBindings.findChildViewById(rootView, id);
      if (vGreet == null) {
        break missingId;
      }

      id = R.id.v_match;
      MatchEntryView vMatch = (MatchEntryView) ViewBindings.findChildViewById(rootView, id);
      if (vMatch == null) {
        break missingId;
      }

      id = R.id.vp;
      InkeViewPager vp = (InkeViewPager) ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // A stub is found only while it is still in the tree. Binding a root whose stub was already
      // inflated ends in the missing-view exception at this lookup.
      id = R.id.vs_tabs;
      ViewStub stubFirst = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (stubFirst == null) {
        break missingId;
      }

      id = R.id.vs_tabs_jiabai;
      ViewStub stubSecond = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (stubSecond == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. stubFirst and stubSecond share a
      // type, so swapping them would still compile but bind the wrong stubs.
      return new HomeTabBinding((ConstraintLayout) rootView, confessionWallView, flTabs,
          hft, ivHbFilter, tvCreateLive, tvCustomerEntry, vGreet, vMatch,
          vp, stubFirst, stubSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
