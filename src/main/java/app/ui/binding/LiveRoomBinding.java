/*
 * Collects thirty typed view references for the item_live layout, which is inflated directly into
 * a caller-supplied parent instead of into a root of its own. inflate attaches the layout to
 * parent and then binds parent, so getRoot returns the caller's ViewGroup. bind looks up thirty
 * ids one after another, stops at the first missing one and throws a NullPointerException naming
 * it. Otherwise it passes the found views to the constructor by position.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltario.fjsh.R;
import com.teltario.fjsh.link.view.LinkGiftBubbleView;
import com.teltario.fjsh.live.view.CommentHeader;
import com.teltario.fjsh.live.view.CommentRecycler;
import com.teltario.fjsh.live.view.GiftTipView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

public final class LiveRoomBinding implements ViewBinding {
  /**
   * The parent passed to inflate or the view given to bind, not a view created by this layout.
   */
  @NonNull
  public final View rootView;

  /**
   * Looked up under the id texture_live in bind.
   */
  @NonNull
  public final TextureView videoView;

  /**
   * Looked up under the id btn_follow in bind.
   */
  @NonNull
  public final TextView nameText;

  /**
   * Looked up under the id tv_common_tip in bind.
   */
  @NonNull
  public final TextView countText;

  /**
   * Looked up under the id tv_hour_rank in bind.
   */
  @NonNull
  public final TextView timeText;

  /**
   * Looked up under the id tv_input in bind.
   */
  @NonNull
  public final TextView priceText;

  /**
   * Looked up under the id tv_nick in bind.
   */
  @NonNull
  public final TextView followText;

  /**
   * Looked up under the id bg_user_info in bind.
   */
  @NonNull
  public final View shadowView;

  /**
   * Looked up under the id tv_online_user_count in bind.
   */
  @NonNull
  public final TextView titleText;

  /**
   * Looked up under the id chv in bind.
   */
  @NonNull
  public final CommentHeader commentHeader;

  /**
   * Looked up under the id ll_user_info in bind.
   */
  @NonNull
  public final LinearLayout infoBar;

  /**
   * Looked up under the id tv_popular in bind.
   */
  @NonNull
  public final TextView hintText;

  /**
   * Looked up under the id fl_bot_menu_2 in bind.
   */
  @NonNull
  public final FrameLayout giftContainer;

  /**
   * Looked up under the id iv_bot_menu_2 in bind.
   */
  @NonNull
  public final SafetySimpleDraweeView avatarImage;

  /**
   * Looked up under the id iv_bot_menu_1 in bind.
   */
  @NonNull
  public final ImageView giftIcon;

  /**
   * Looked up under the id iv_bot_menu_3 in bind.
   */
  @NonNull
  public final ImageView closeButton;

  /**
   * Looked up under the id csl_online_users in bind.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Looked up under the id rv_comment in bind.
   */
  @NonNull
  public final CommentRecycler commentList;

  /**
   * Looked up under the id linkGiftBubble in bind.
   */
  @NonNull
  public final LinkGiftBubbleView linkGiftBubble;

  /**
   * Looked up under the id tv_popular_rank in bind.
   */
  @NonNull
  public final TextView tagText;

  /**
   * Looked up under the id iv_close in bind.
   */
  @NonNull
  public final ImageView shareButton;

  /**
   * Looked up under the id divider_user_info in bind.
   */
  @NonNull
  public final View overlayView;

  /**
   * Looked up under the id gtv in bind.
   */
  @NonNull
  public final GiftTipView giftTipView;

  /**
   * Looked up under the id v_header in bind.
   */
  @NonNull
  public final TextView statusText;

  /**
   * Looked up under the id iv_emoji in bind.
   */
  @NonNull
  public final ImageView muteButton;

  /**
   * Looked up under the id sdv_owner_head in bind.
   */
  @NonNull
  public final SimpleDraweeView coverImage;

  /**
   * Looked up under the id divider in bind.
   */
  @NonNull
  public final Space space;

  /**
   * Looked up under the id iv_more in bind.
   */
  @NonNull
  public final ImageView likeButton;

  /**
   * Looked up under the id sdv_user_1 in bind.
   */
  @NonNull
  public final SafetySimpleDraweeView bannerImage;

  /**
   * Looked up under the id sdv_user_2 in bind.
   */
  @NonNull
  public final SafetySimpleDraweeView levelImage;

  /**
   * Looked up under the id sdv_user_3 in bind.
   */
  @NonNull
  public final SafetySimpleDraweeView badgeImage;

  /**
   * Parameters follow a different order from the fields. Many neighbours share the TextView or
   * ImageView type, so swapping two arguments still compiles and silently binds the wrong views.
   */
  public LiveRoomBinding(@NonNull View rootView, @NonNull View shadowView,
      @NonNull TextView nameText, @NonNull CommentHeader commentHeader,
      @NonNull ConstraintLayout contentLayout, @NonNull Space space, @NonNull View overlayView,
      @NonNull FrameLayout giftContainer, @NonNull GiftTipView giftTipView,
      @NonNull ImageView giftIcon, @NonNull SafetySimpleDraweeView avatarImage,
      @NonNull ImageView closeButton, @NonNull ImageView shareButton,
      @NonNull ImageView muteButton, @NonNull ImageView likeButton,
      @NonNull LinkGiftBubbleView linkGiftBubble, @NonNull LinearLayout infoBar,
      @NonNull CommentRecycler commentList, @NonNull SimpleDraweeView coverImage,
      @NonNull SafetySimpleDraweeView bannerImage, @NonNull SafetySimpleDraweeView levelImage,
      @NonNull SafetySimpleDraweeView badgeImage, @NonNull TextureView videoView,
      @NonNull TextView countText, @NonNull TextView timeText, @NonNull TextView priceText,
      @NonNull TextView followText, @NonNull TextView titleText, @NonNull TextView hintText,
      @NonNull TextView tagText, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.videoView = videoView;
    this.nameText = nameText;
    this.countText = countText;
    this.timeText = timeText;
    this.priceText = priceText;
    this.followText = followText;
    this.shadowView = shadowView;
    this.titleText = titleText;
    this.commentHeader = commentHeader;
    this.infoBar = infoBar;
    this.hintText = hintText;
    this.giftContainer = giftContainer;
    this.avatarImage = avatarImage;
    this.giftIcon = giftIcon;
    this.closeButton = closeButton;
    this.contentLayout = contentLayout;
    this.commentList = commentList;
    this.linkGiftBubble = linkGiftBubble;
    this.tagText = tagText;
    this.shareButton = shareButton;
    this.overlayView = overlayView;
    this.giftTipView = giftTipView;
    this.statusText = statusText;
    this.muteButton = muteButton;
    this.coverImage = coverImage;
    this.space = space;
    this.likeButton = likeButton;
    this.bannerImage = bannerImage;
    this.levelImage = levelImage;
    this.badgeImage = badgeImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at runtime, so this guard gives a named
    // NullPointerException before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a parent and no attach flag adds the layout's views to parent; the returned
    // view is parent, so it is ignored.
    inflater.inflate(R.layout.item_live, parent);
    return bind(parent);
  }

  @NonNull
  public static LiveRoomBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so a break carries the failing id out of the block. If
    // bg_user_info and btn_follow resolve but chv does not, the message names chv and no later id
    // is checked.
    missingId: {
      id = R.id.bg_user_info;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.btn_follow;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.chv;
      CommentHeader commentHeader = ViewBindings.findChildViewById(rootView, id);
      if (commentHeader == null) {
        break missingId;
      }

      id = R.id.csl_online_users;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.divider_user_info;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.fl_bot_menu_2;
      FrameLayout giftContainer = ViewBindings.findChildViewById(rootView, id);
      if (giftContainer == null) {
        break missingId;
      }

      id = R.id.gtv;
      GiftTipView giftTipView = ViewBindings.findChildViewById(rootView, id);
      if (giftTipView == null) {
        break missingId;
      }

      id = R.id.iv_bot_menu_1;
      ImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.iv_bot_menu_2;
      SafetySimpleDraweeView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.iv_bot_menu_3;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.iv_emoji;
      ImageView muteButton = ViewBindings.findChildViewById(rootView, id);
      if (muteButton == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView likeButton = ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }

      id = R.id.linkGiftBubble;
      LinkGiftBubbleView linkGiftBubble = ViewBindings.findChildViewById(rootView, id);
      if (linkGiftBubble == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      LinearLayout infoBar = ViewBindings.findChildViewById(rootView, id);
      if (infoBar == null) {
        break missingId;
      }

      id = R.id.rv_comment;
      CommentRecycler commentList = ViewBindings.findChildViewById(rootView, id);
      if (commentList == null) {
        break missingId;
      }

      id = R.id.sdv_owner_head;
      SimpleDraweeView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.sdv_user_1;
      SafetySimpleDraweeView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.sdv_user_2;
      SafetySimpleDraweeView levelImage = ViewBindings.findChildViewById(rootView, id);
      if (levelImage == null) {
        break missingId;
      }

      id = R.id.sdv_user_3;
      SafetySimpleDraweeView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.texture_live;
      TextureView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.tv_common_tip;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.tv_hour_rank;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_input;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView followText = ViewBindings.findChildViewById(rootView, id);
      if (followText == null) {
        break missingId;
      }

      id = R.id.tv_online_user_count;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_popular;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.tv_popular_rank;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.v_header;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // Arguments are in constructor order, not lookup or field order; keep the constructor, the
      // fields and this call in step when adding or removing a view.
      return new LiveRoomBinding(rootView, shadowView, nameText, commentHeader, contentLayout,
          space, overlayView, giftContainer, giftTipView, giftIcon, avatarImage, closeButton,
          shareButton, muteButton, likeButton, linkGiftBubble, infoBar, commentList, coverImage,
          bannerImage, levelImage, badgeImage, videoView, countText, timeText, priceText,
          followText, titleText, hintText, tagText, statusText);
    }
    // Only reached through a break, so id always names a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
