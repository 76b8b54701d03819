package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltario.fjsh.view.FreeTipView;
import com.teltario.fjsh.view.UserInfoTopAlbumPager;
import com.teltario.fjsh.view.UserInfoView;
import com.teltario.fjsh.view.VoiceSignatureView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

/**
 * Holds the views of one inflated layout. Once bind returns, every field is non-null, so callers
 * need no null checks.
 */
public final class UserInfoBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final UserInfoTopAlbumPager albumPager;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final View avatarView;

  @NonNull
  public final View viewFirst;

  @NonNull
  public final FrameLayout frameFirst;

  @NonNull
  public final FrameLayout frameSecond;

  @NonNull
  public final ConstraintLayout constraintFirst;

  @NonNull
  public final ConstraintLayout constraintSecond;

  @NonNull
  public final FrameLayout frameThird;

  @NonNull
  public final FrameLayout frameFourth;

  @NonNull
  public final FreeTipView freeTipFirst;

  @NonNull
  public final FreeTipView freeTipSecond;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final ImageView imageThird;

  @NonNull
  public final ImageView imageFourth;

  @NonNull
  public final ImageView imageFifth;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final SafetySimpleDraweeView draweeView;

  @NonNull
  public final VoiceSignatureView voiceSignatureView;

  @NonNull
  public final View viewSecond;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final TextView textFourth;

  @NonNull
  public final TextView textFifth;

  @NonNull
  public final TextView textSixth;

  @NonNull
  public final ViewStub emptyStub;

  @NonNull
  public final UserInfoView userInfoView;

  @NonNull
  public final View emptyView;

  /**
   * Takes views that bind has already resolved and checks none of them. A direct caller must pass
   * views from this same layout.
   */
  public UserInfoBinding(@NonNull FrameLayout rootView,
      @NonNull UserInfoTopAlbumPager albumPager, @NonNull AppBarLayout appBarLayout,
      @NonNull View avatarView, @NonNull View viewFirst, @NonNull FrameLayout frameFirst,
      @NonNull FrameLayout frameSecond, @NonNull ConstraintLayout constraintFirst,
      @NonNull ConstraintLayout constraintSecond, @NonNull FrameLayout frameThird,
      @NonNull FrameLayout frameFourth, @NonNull FreeTipView freeTipFirst,
      @NonNull FreeTipView freeTipSecond, @NonNull Guideline guideline,
      @NonNull ImageView imageFirst, @NonNull ImageView imageSecond,
      @NonNull ImageView imageThird, @NonNull ImageView imageFourth,
      @NonNull ImageView imageFifth, @NonNull LinearLayout linearLayout,
      @NonNull SafetySimpleDraweeView draweeView, @NonNull VoiceSignatureView voiceSignatureView,
      @NonNull View viewSecond, @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull TextView textFirst, @NonNull TextView textSecond, @NonNull TextView textThird,
      @NonNull TextView textFourth, @NonNull TextView textFifth, @NonNull TextView textSixth,
      @NonNull ViewStub emptyStub, @NonNull UserInfoView userInfoView,
      @NonNull View emptyView) {
    this.rootView = rootView;
    this.albumPager = albumPager;
    this.appBarLayout = appBarLayout;
    this.avatarView = avatarView;
    this.viewFirst = viewFirst;
    this.frameFirst = frameFirst;
    this.frameSecond = frameSecond;
    this.constraintFirst = constraintFirst;
    this.constraintSecond = constraintSecond;
    this.frameThird = frameThird;
    this.frameFourth = frameFourth;
    this.freeTipFirst = freeTipFirst;
    this.freeTipSecond = freeTipSecond;
    this.guideline = guideline;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.imageFourth = imageFourth;
    this.imageFifth = imageFifth;
    this.linearLayout = linearLayout;
    this.draweeView = draweeView;
    this.voiceSignatureView = voiceSignatureView;
    this.viewSecond = viewSecond;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
    this.textFifth = textFifth;
    this.textSixth = textSixth;
    this.emptyStub = emptyStub;
    this.userInfoView = userInfoView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. parent may be null only when attachToParent is false; if it
   * is true and parent is null, addView throws NullPointerException.
   */
  @NonNull
  public static UserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because passing true makes inflate return
    // parent instead of the new root, and bind needs the root. parent still supplies the layout
    // params.
    View root = inflater.inflate(2131558644, parent, false);
    // The root is added as parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves all 32 child views under rootView. rootView must be a FrameLayout, or the final cast
   * throws ClassCastException. Lookups run in the order listed and stop at the first absent id, so
   * the message names only that one even when several are missing.
   */
  @NonNull
  public static UserInfoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // id is assigned before every lookup, so after a break it holds the id that failed. The order
    // of the steps only decides which id gets reported.
    missingId: {
      id = 2131361904;
      // The generic result is cast to the declared type on assignment. A view with this id but a
      // different type throws ClassCastException here, not the missing-view exception.
      UserInfoTopAlbumPager albumPager = ViewBindings.findChildViewById(rootView, id);
      if (albumPager == null) {
        break missingId;
      }

      id = 2131361914;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = 2131361955;
      View avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = 2131361958;
      View viewFirst = ViewBindings.findChildViewById(rootView, id);
      if (viewFirst == null) {
        break missingId;
      }

      id = 2131362104;
      FrameLayout frameFirst = ViewBindings.findChildViewById(rootView, id);
      if (frameFirst == null) {
        break missingId;
      }

      id = 2131362105;
      FrameLayout frameSecond = ViewBindings.findChildViewById(rootView, id);
      if (frameSecond == null) {
        break missingId;
      }

      id = 2131362129;
      ConstraintLayout constraintFirst = ViewBindings.findChildViewById(rootView, id);
      if (constraintFirst == null) {
        break missingId;
      }

      id = 2131362130;
      ConstraintLayout constraintSecond = ViewBindings.findChildViewById(rootView, id);
      if (constraintSecond == null) {
        break missingId;
      }

      id = 2131362368;
      FrameLayout frameThird = ViewBindings.findChildViewById(rootView, id);
      if (frameThird == null) {
        break missingId;
      }

      id = 2131362371;
      FrameLayout frameFourth = ViewBindings.findChildViewById(rootView, id);
      if (frameFourth == null) {
        break missingId;
      }

      id = 2131362394;
      FreeTipView freeTipFirst = ViewBindings.findChildViewById(rootView, id);
      if (freeTipFirst == null) {
        break missingId;
      }

      id = 2131362395;
      FreeTipView freeTipSecond = ViewBindings.findChildViewById(rootView, id);
      if (freeTipSecond == null) {
        break missingId;
      }

      id = 2131362465;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = 2131362622;
      ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = 2131362630;
      ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = 2131362653;
      ImageView imageThird = ViewBindings.findChildViewById(rootView, id);
      if (imageThird == null) {
        break missingId;
      }

      id = 2131362675;
      ImageView imageFourth = ViewBindings.findChildViewById(rootView, id);
      if (imageFourth == null) {
        break missingId;
      }

      id = 2131362686;
      ImageView imageFifth = ViewBindings.findChildViewById(rootView, id);
      if (imageFifth == null) {
        break missingId;
      }

      id = 2131362782;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131363158;
      SafetySimpleDraweeView draweeView = ViewBindings.findChildViewById(rootView, id);
      if (draweeView == null) {
        break missingId;
      }

      id = 2131363223;
      VoiceSignatureView voiceSignatureView = ViewBindings.findChildViewById(rootView, id);
      if (voiceSignatureView == null) {
        break missingId;
      }

      id = 2131363400;
      View viewSecond = ViewBindings.findChildViewById(rootView, id);
      if (viewSecond == null) {
        break missingId;
      }

      id = 2131363407;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = 2131363605;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = 2131363606;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = 2131363616;
      TextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = 2131363626;
      TextView textFourth = ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      id = 2131363627;
      TextView textFifth = ViewBindings.findChildViewById(rootView, id);
      if (textFifth == null) {
        break missingId;
      }

      id = 2131363765;
      TextView textSixth = ViewBindings.findChildViewById(rootView, id);
      if (textSixth == null) {
        break missingId;
      }

      id = 2131363814;
      // A ViewStub removes itself from the hierarchy once inflated. Binding this root again after
      // that fails here with the missing-view exception.
      ViewStub emptyStub = ViewBindings.findChildViewById(rootView, id);
      if (emptyStub == null) {
        break missingId;
      }

      id = 2131363875;
      UserInfoView userInfoView = ViewBindings.findChildViewById(rootView, id);
      if (userInfoView == null) {
        break missingId;
      }

      id = 2131363887;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded.
      return new UserInfoBinding((FrameLayout) rootView, albumPager, appBarLayout, avatarView,
          viewFirst, frameFirst, frameSecond, constraintFirst, constraintSecond, frameThird,
          frameFourth, freeTipFirst, freeTipSecond, guideline, imageFirst, imageSecond,
          imageThird, imageFourth, imageFifth, linearLayout, draweeView, voiceSignatureView,
          viewSecond, collapsingToolbarLayout, textFirst, textSecond, textThird, textFourth,
          textFifth, textSixth, emptyStub, userInfoView, emptyView);
    }
    // Runs only after a break. getResourceName turns the failing id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A partial binding is never returned. Any absent view ends the bind with this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
