/*
 * Binds R.layout.dialog_guard into final fields. bind looks up sixteen required children by ID in
 * a fixed order and also stores the root itself a second time as contentLayout. Most IDs come in
 * plain and Male-suffixed pairs, for example userAvatar and userAvatarMale. Each pair is kept in
 * two separate fields whose names do not show which ID fills them. The first missing child stops
 * binding with a NullPointerException naming its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltario.fjsh.R;
import com.teltario.fjsh.view.GuardTypeView;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GuardPanelBinding implements ViewBinding {
  /**
   * The top view, cast to LinearLayout in bind; contentLayout refers to the same object.
   */
  public final LinearLayout rootView;

  public final ImageView badgeImage;

  public final SafetySimpleDraweeView avatarView;

  public final SafetySimpleDraweeView backgroundImage;

  /**
   * Not filled from a child lookup: bind assigns the root itself. contentLayout and rootView are
   * therefore one LinearLayout, and a change made through either shows in both.
   */
  public final LinearLayout contentLayout;

  public final SafetySimpleDraweeView coverImage;

  /**
   * guardType1 through guardType6 alternate between plain and Male IDs. 1, 3 and 5 come from
   * guardTypeView1, 2 and 3; 2, 4 and 6 come from guardTypeView1Male, 2Male and 3Male.
   */
  public final GuardTypeView guardType1;

  public final GuardTypeView guardType2;

  public final GuardTypeView guardType3;

  public final GuardTypeView guardType4;

  public final GuardTypeView guardType5;

  public final GuardTypeView guardType6;

  /**
   * Filled from R.id.clFemale; topLayout comes from R.id.clMale.
   */
  public final ConstraintLayout middleLayout;

  /**
   * dividerBottom and dividerTop come from R.id.viewTab1 and R.id.viewTab2 with no cast, so any
   * view type under those IDs is accepted.
   */
  public final View dividerBottom;

  public final View dividerTop;

  /**
   * Filled from R.id.tvGuardContent; titleText comes from R.id.tvGuardContentMale.
   */
  public final TextView subtitleText;

  public final ConstraintLayout topLayout;

  /**
   * Filled from R.id.tvGuardContentMale.
   */
  public final TextView titleText;

  /**
   * Parameter order differs from field order: the layouts and guard views come first and the
   * dividers last. The call at the end of bind passes arguments in this parameter order, so any
   * change here must be matched there.
   */
  public GuardPanelBinding(LinearLayout rootView, ConstraintLayout middleLayout,
      ConstraintLayout topLayout, GuardTypeView guardType1, GuardTypeView guardType2,
      GuardTypeView guardType3, GuardTypeView guardType4, GuardTypeView guardType5,
      GuardTypeView guardType6, ImageView badgeImage, SafetySimpleDraweeView avatarView,
      LinearLayout contentLayout, TextView subtitleText, TextView titleText,
      SafetySimpleDraweeView backgroundImage, SafetySimpleDraweeView coverImage,
      View dividerBottom, View dividerTop) {
    this.rootView = rootView;
    this.badgeImage = badgeImage;
    this.avatarView = avatarView;
    this.backgroundImage = backgroundImage;
    this.contentLayout = contentLayout;
    this.coverImage = coverImage;
    this.guardType1 = guardType1;
    this.guardType2 = guardType2;
    this.guardType3 = guardType3;
    this.guardType4 = guardType4;
    this.guardType5 = guardType5;
    this.guardType6 = guardType6;
    this.middleLayout = middleLayout;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.subtitleText = subtitleText;
    this.topLayout = topLayout;
    this.titleText = titleText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static GuardPanelBinding bind(View rootView) {
    int id;
    // Every lookup sets id first, so a break leaves the ID of the missing view in id for the
    // message below.
    missingId: {
      id = R.id.clFemale;
      ConstraintLayout middleLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (middleLayout == null) {
        break missingId;
      }

      id = R.id.clMale;
      ConstraintLayout topLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.guardTypeView1;
      GuardTypeView guardType1 = (GuardTypeView) ViewBindings.findChildViewById(rootView, id);
      if (guardType1 == null) {
        break missingId;
      }

      id = R.id.guardTypeView1Male;
      GuardTypeView guardType2 = (GuardTypeView) ViewBindings.findChildViewById(rootView, id);
      if (guardType2 == null) {
        break missingId;
      }

      id = R.id.guardTypeView2;
      GuardTypeView guardType3 = (GuardTypeView) ViewBindings.findChildViewById(rootView, id);
      if (guardType3 == null) {
        break missingId;
      }

      id = R.id.guardTypeView2Male;
      GuardTypeView guardType4 = (GuardTypeView) ViewBindings.findChildViewById(rootView, id);
      if (guardType4 == null) {
        break missingId;
      }

      id = R.id.guardTypeView3;
      GuardTypeView guardType5 = (GuardTypeView) ViewBindings.findChildViewById(rootView, id);
      if (guardType5 == null) {
        break missingId;
      }

      id = R.id.guardTypeView3Male;
      GuardTypeView guardType6 = (GuardTypeView) ViewBindings.findChildViewById(rootView, id);
      if (guardType6 == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.ivTab;
      SafetySimpleDraweeView avatarView = (SafetySimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      // No ID lookup and no null check, because contentLayout is the root itself. This cast runs
      // before the later lookups, so a root that is not a LinearLayout throws ClassCastException
      // here, even if a later child is also missing.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.tvGuardContent;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tvGuardContentMale;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Filled from R.id.userAvatar; coverImage below comes from R.id.userAvatarMale.
      id = R.id.userAvatar;
      SafetySimpleDraweeView backgroundImage = (SafetySimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.userAvatarMale;
      SafetySimpleDraweeView coverImage = (SafetySimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.viewTab1;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.viewTab2;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as contentLayout.
      return new GuardPanelBinding((LinearLayout) rootView, middleLayout, topLayout, guardType1, guardType2, guardType3, guardType4, guardType5, guardType6, badgeImage, avatarView, contentLayout, subtitleText, titleText, backgroundImage, coverImage, dividerBottom, dividerTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static GuardPanelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GuardPanelBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params; the view is added by hand
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_guard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
