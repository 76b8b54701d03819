/*
 * Gives typed access to the item_user_timeline_falls layout: a ConstraintLayout root and eighteen
 * child views, from a media FrameLayout and image grid to several icons, an SVGA animation view
 * and a run of text views. Both inflate overloads end in bind, which resolves the eighteen ids in
 * a fixed order, stops at the first one missing and throws naming it, or else passes all of them
 * to the constructor. A returned binding therefore never has an unset field.
 */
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
import com.teltario.fjsh.R;
import com.teltario.fjsh.view.NoScrollGridView;
import com.teltario.fjsh.view.UserHeadView;
import com.quavatro.ingkee.base.ui.stateful.view.StatefulImageView;
import com.quavatro.ingkee.common.widget.view.ExpandableTextView;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;
import com.opensource.svgaplayer.SVGAImageView;

public final class UserProfileBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FrameLayout flMedia;

  @NonNull
  public final NoScrollGridView gridImages;

  @NonNull
  public final UserHeadView avatarView;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LinearLayout llGender;

  /**
   * Bound from R.id.medal_view; several fields carry names unlike their ids (ivPlay from
   * iv_video_tag, ivCover from sdv_single, tvTime from tv_info, tvNick from tv_name, tvReview from
   * tv_verify_ok), so bind is the place to check which view a field holds.
   */
  @NonNull
  public final MedalView userInfoView;

  @NonNull
  public final SVGAImageView svgaLike;

  @NonNull
  public final SafetySimpleDraweeView ivCover;

  @NonNull
  public final StatefulImageView tlTeaseOrChatView;

  @NonNull
  public final TextView tvAge;

  /**
   * An ExpandableTextView, unlike the other text fields, which are plain TextViews.
   */
  @NonNull
  public final ExpandableTextView tvContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvReview;

  @NonNull
  public final View divider;

  /**
   * Arguments are matched by position, and several share a type (three ImageViews, five plain
   * TextViews), so a reordered parameter list would still compile while swapping views; the call
   * at the end of bind must keep the same order.
   */
  public UserProfileBinding2(@NonNull ConstraintLayout root, @NonNull FrameLayout flMedia,
      @NonNull NoScrollGridView gridImages, @NonNull UserHeadView avatarView,
      @NonNull ImageView ivGender, @NonNull ImageView ivLike, @NonNull ImageView ivPlay,
      @NonNull LinearLayout llGender, @NonNull MedalView userInfoView,
      @NonNull SVGAImageView svgaLike, @NonNull SafetySimpleDraweeView ivCover,
      @NonNull StatefulImageView tlTeaseOrChatView, @NonNull TextView tvAge,
      @NonNull ExpandableTextView tvContent, @NonNull TextView tvTime,
      @NonNull TextView tvLike, @NonNull TextView tvNick, @NonNull TextView tvReview,
      @NonNull View divider) {
    this.root = root;
    this.flMedia = flMedia;
    this.gridImages = gridImages;
    this.avatarView = avatarView;
    this.ivGender = ivGender;
    this.ivLike = ivLike;
    this.ivPlay = ivPlay;
    this.llGender = llGender;
    this.userInfoView = userInfoView;
    this.svgaLike = svgaLike;
    this.ivCover = ivCover;
    this.tlTeaseOrChatView = tlTeaseOrChatView;
    this.tvAge = tvAge;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.tvLike = tvLike;
    this.tvNick = tvNick;
    this.tvReview = tvReview;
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

  @NonNull
  public static UserProfileBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the LayoutParams at inflation; addView attaches separately
    // and needs parent non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_user_timeline_falls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfileBinding2 bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // Eighteen lookups run in the order below; e.g. if tv_like is missing, id is R.id.tv_like at
    // the break and tv_name, tv_verify_ok and v_divider are never searched.
    missingId: {
      id = R.id.fl_media;
      // findChildViewById is generic, so this assignment casts the found view to FrameLayout; a
      // view with this id but another class throws ClassCastException rather than taking the
      // missing-view path.
      FrameLayout flMedia = ViewBindings.findChildViewById(rootView, id);
      if (flMedia == null) {
        break missingId;
      }

      id = R.id.gv_multiple;
      NoScrollGridView gridImages = ViewBindings.findChildViewById(rootView, id);
      if (gridImages == null) {
        break missingId;
      }

      id = R.id.head_view;
      UserHeadView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.iv_gender;
      ImageView ivGender = ViewBindings.findChildViewById(rootView, id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_video_tag;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ll_gender_age;
      LinearLayout llGender = ViewBindings.findChildViewById(rootView, id);
      if (llGender == null) {
        break missingId;
      }

      id = R.id.medal_view;
      MedalView userInfoView = ViewBindings.findChildViewById(rootView, id);
      if (userInfoView == null) {
        break missingId;
      }

      // The view under sdv_like_anim is taken as an SVGAImageView; the declared type here, not the
      // id name, decides what the cast expects.
      id = R.id.sdv_like_anim;
      SVGAImageView svgaLike = ViewBindings.findChildViewById(rootView, id);
      if (svgaLike == null) {
        break missingId;
      }

      id = R.id.sdv_single;
      SafetySimpleDraweeView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tlTeaseOrChatView;
      StatefulImageView tlTeaseOrChatView = ViewBindings.findChildViewById(rootView, id);
      if (tlTeaseOrChatView == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_content;
      ExpandableTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_verify_ok;
      TextView tvReview = ViewBindings.findChildViewById(rootView, id);
      if (tvReview == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast comes only after every lookup succeeded.
      return new UserProfileBinding2((ConstraintLayout) rootView, flMedia, gridImages, avatarView,
          ivGender, ivLike, ivPlay, llGender, userInfoView, svgaLike, ivCover, tlTeaseOrChatView,
          tvAge, tvContent, tvTime, tvLike, tvNick, tvReview, divider);
    }
    // Reached only by a break, with id holding the first missing view; getResourceName gives its
    // full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
