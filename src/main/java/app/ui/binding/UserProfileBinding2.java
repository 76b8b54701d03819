package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltario.fjsh.MedalView;
import com.teltario.fjsh.view.NoScrollGridView;
import com.teltario.fjsh.view.UserHeadView;
import com.quavatro.ingkee.base.ui.stateful.view.StatefulImageView;
import com.quavatro.ingkee.common.widget.view.ExpandableTextView;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Binding for a layout with eighteen required child views plus the ConstraintLayout root. Every
 * field is set from one bind call, so no instance is ever partly filled.
 */
public final class UserProfileBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final NoScrollGridView gridView;

  @NonNull
  public final UserHeadView headView;

  @NonNull
  public final ImageView levelIcon;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final ImageView genderIcon;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final MedalView medalView;

  @NonNull
  public final SVGAImageView svgaView;

  @NonNull
  public final SafetySimpleDraweeView coverImage;

  @NonNull
  public final StatefulImageView followButton;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ExpandableTextView bioText;

  @NonNull
  public final TextView fansText;

  @NonNull
  public final TextView followingText;

  @NonNull
  public final TextView likesText;

  @NonNull
  public final TextView idText;

  @NonNull
  public final View divider;

  /**
   * Argument order must match the call in bind. Several parameters share a type (five TextViews,
   * three ImageViews), so a swap would still compile.
   */
  public UserProfileBinding2(@NonNull ConstraintLayout root, @NonNull FrameLayout frame,
      @NonNull NoScrollGridView gridView, @NonNull UserHeadView headView,
      @NonNull ImageView levelIcon, @NonNull ImageView badgeIcon, @NonNull ImageView genderIcon,
      @NonNull LinearLayout tagLayout, @NonNull MedalView medalView,
      @NonNull SVGAImageView svgaView, @NonNull SafetySimpleDraweeView coverImage,
      @NonNull StatefulImageView followButton, @NonNull TextView nameText,
      @NonNull ExpandableTextView bioText, @NonNull TextView fansText,
      @NonNull TextView followingText, @NonNull TextView likesText, @NonNull TextView idText,
      @NonNull View divider) {
    this.root = root;
    this.frame = frame;
    this.gridView = gridView;
    this.headView = headView;
    this.levelIcon = levelIcon;
    this.badgeIcon = badgeIcon;
    this.genderIcon = genderIcon;
    this.tagLayout = tagLayout;
    this.medalView = medalView;
    this.svgaView = svgaView;
    this.coverImage = coverImage;
    this.followButton = followButton;
    this.nameText = nameText;
    this.bioText = bioText;
    this.fansText = fansText;
    this.followingText = followingText;
    this.likesText = likesText;
    this.idText = idText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static UserProfileBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Because attach is false here, the inflater only uses parent for layout params. With
   * attachToParent true, parent must be non-null for addView.
   */
  @NonNull
  public static UserProfileBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558763, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfileBinding2 bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // Lookups run in declaration order and stop at the first absent view. If two views are
    // missing, only the earlier one is named in the exception.
    missingId: {
      id = 2131362374;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = 2131362497;
      NoScrollGridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = 2131362503;
      UserHeadView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = 2131362654;
      ImageView levelIcon = ViewBindings.findChildViewById(rootView, id);
      if (levelIcon == null) {
        break missingId;
      }

      id = 2131362669;
      ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = 2131362706;
      ImageView genderIcon = ViewBindings.findChildViewById(rootView, id);
      if (genderIcon == null) {
        break missingId;
      }

      id = 2131362781;
      LinearLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = 2131362875;
      MedalView medalView = ViewBindings.findChildViewById(rootView, id);
      if (medalView == null) {
        break missingId;
      }

      id = 2131363162;
      SVGAImageView svgaView = ViewBindings.findChildViewById(rootView, id);
      if (svgaView == null) {
        break missingId;
      }

      id = 2131363166;
      SafetySimpleDraweeView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      // The generic result of findChildViewById is cast on assignment. A view of another class
      // under this id throws ClassCastException instead of being reported as missing.
      id = 2131363402;
      StatefulImageView followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = 2131363552;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131363582;
      ExpandableTextView bioText = ViewBindings.findChildViewById(rootView, id);
      if (bioText == null) {
        break missingId;
      }

      id = 2131363637;
      TextView fansText = ViewBindings.findChildViewById(rootView, id);
      if (fansText == null) {
        break missingId;
      }

      id = 2131363648;
      TextView followingText = ViewBindings.findChildViewById(rootView, id);
      if (followingText == null) {
        break missingId;
      }

      id = 2131363673;
      TextView likesText = ViewBindings.findChildViewById(rootView, id);
      if (likesText == null) {
        break missingId;
      }

      id = 2131363778;
      TextView idText = ViewBindings.findChildViewById(rootView, id);
      if (idText == null) {
        break missingId;
      }

      id = 2131363887;
      // divider is typed as plain View, so any view class under this id is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new UserProfileBinding2((ConstraintLayout) rootView, frame, gridView, headView,
          levelIcon, badgeIcon, genderIcon, tagLayout, medalView, svgaView, coverImage, followButton,
          nameText, bioText, fansText, followingText, likesText, idText, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
