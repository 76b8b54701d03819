/*
 * Collects typed references to fifteen child views of the live_room2 layout under a
 * ConstraintLayout root, among them a view pager, a tab layout, several texts, an avatar, a head
 * view and a constraint Group. inflate builds the layout from the inflater and attaches it to a
 * parent only when asked, then hands the root to bind. bind looks the views up one by one in a
 * fixed order. It either returns a fully populated binding or throws naming the first id it could
 * not find, so callers never receive a binding with a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.teltario.fjsh.R;
import com.teltario.fjsh.live.view.LiveGenderView;
import com.teltario.fjsh.view.UserHeadView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quavatro.ingkee.base.ui.viewpager.InkeViewPager;
import com.quavatro.ingkee.common.widget.smarttablayout.SmartTabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LiveRoomBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final TextView introText;

  @NonNull
  public final LiveGenderView liveGender;

  /**
   * A constraint Group is a View in the hierarchy that toggles the visibility of the views it
   * references, which is why findChildViewById can return it like any other child.
   */
  @NonNull
  public final Group groupView;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView signText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final SmartTabLayout tabLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final UserHeadView userHead;

  @NonNull
  public final InkeViewPager viewPager;

  /**
   * Parameters follow bind's lookup order, not field order, and are assigned by name. Many share a
   * type (nine are TextView-typed), so swapping two of them in a call compiles and silently binds
   * the wrong view.
   */
  public LiveRoomBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView statusText,
      @NonNull ConstraintLayout contentLayout, @NonNull LiveGenderView liveGender,
      @NonNull Group groupView, @NonNull SimpleDraweeView avatar,
      @NonNull ImageView badgeImage, @NonNull UserHeadView userHead, @NonNull TextView ageText,
      @NonNull TextView signText, @NonNull TextView introText, @NonNull TextView levelText,
      @NonNull TextView nameText, @NonNull TextView titleText, @NonNull InkeViewPager viewPager,
      @NonNull SmartTabLayout tabLayout) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.badgeImage = badgeImage;
    this.contentLayout = contentLayout;
    this.ageText = ageText;
    this.introText = introText;
    this.liveGender = liveGender;
    this.groupView = groupView;
    this.levelText = levelText;
    this.nameText = nameText;
    this.signText = signText;
    this.statusText = statusText;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.userHead = userHead;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomBinding2 inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params; addView below attaches when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.live_room2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomBinding2 bind(@NonNull View rootView) {
    // id is set before every lookup, so when a lookup breaks out it still names the view that was
    // absent.
    int id;
    // The first null breaks out of this block and skips the return. For example, if only signText
    // is missing, the ninth lookup fails and the block exits with id equal to R.id.signText. The
    // message then names signText, and the later views are never looked up.
    missingId: {
      id = R.id.statusText;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.liveGender;
      LiveGenderView liveGender = (LiveGenderView) ViewBindings.findChildViewById(rootView, id);
      if (liveGender == null) {
        break missingId;
      }

      // Group is looked up by id like the other views and has to be present for the binding to be
      // built.
      id = R.id.groupView;
      Group groupView = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupView == null) {
        break missingId;
      }

      id = R.id.avatar;
      SimpleDraweeView avatar = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.badgeImage;
      ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.userHead;
      UserHeadView userHead = (UserHeadView) ViewBindings.findChildViewById(rootView, id);
      if (userHead == null) {
        break missingId;
      }

      id = R.id.ageText;
      TextView ageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ageText == null) {
        break missingId;
      }

      id = R.id.signText;
      TextView signText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (signText == null) {
        break missingId;
      }

      id = R.id.introText;
      TextView introText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (introText == null) {
        break missingId;
      }

      id = R.id.levelText;
      TextView levelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.viewPager;
      InkeViewPager viewPager = (InkeViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      SmartTabLayout tabLayout = (SmartTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a layout whose root is another type throws
      // ClassCastException here even when every child was found.
      return new LiveRoomBinding2((ConstraintLayout) rootView, statusText, contentLayout,
          liveGender, groupView, avatar, badgeImage, userHead, ageText, signText, introText,
          levelText, nameText, titleText, viewPager, tabLayout);
    }
    // getResourceName converts the stored id into a package:type/entry name so the exception says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
