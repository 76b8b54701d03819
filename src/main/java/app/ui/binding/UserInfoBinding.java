/*
 * Binds layout frag_user_info, rooted in a FrameLayout, to 32 child views, among them a
 * UserInfoTopAlbumPager, AppBarLayout, CollapsingToolbarLayout, FreeTipViews, ImageViews,
 * TextViews, a VoiceSignatureView, a UserInfoView and a ViewStub. inflate produces a detached
 * root, adds it to a parent only on request and hands it to bind. bind looks up each id in a fixed
 * sequence and constructs the binding only after all 32 are found. The first missing id ends the
 * search with a NullPointerException carrying its resource name.
 */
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

import com.teltario.fjsh.R;
import com.teltario.fjsh.view.FreeTipView;
import com.teltario.fjsh.view.UserInfoTopAlbumPager;
import com.teltario.fjsh.view.UserInfoView;
import com.teltario.fjsh.view.VoiceSignatureView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

public final class UserInfoBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Holds the UserInfoTopAlbumPager with id album_view, the first id bind checks.
   */
  @NonNull
  public final UserInfoTopAlbumPager albumPager;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Bound to the view with id bg_bottom.
   */
  @NonNull
  public final View avatarView;

  /**
   * Bound to the view with id bg_top.
   */
  @NonNull
  public final View viewFirst;

  /**
   * frameFirst and frameSecond hold check_user_info_audio and check_user_info_video respectively.
   */
  @NonNull
  public final FrameLayout frameFirst;

  @NonNull
  public final FrameLayout frameSecond;

  /**
   * constraintFirst holds cl_other and constraintSecond holds cl_top.
   */
  @NonNull
  public final ConstraintLayout constraintFirst;

  @NonNull
  public final ConstraintLayout constraintSecond;

  /**
   * frameThird holds fl_chat_entry and frameFourth holds fl_guard.
   */
  @NonNull
  public final FrameLayout frameThird;

  @NonNull
  public final FrameLayout frameFourth;

  /**
   * freeTipFirst holds free_chat_tip and freeTipSecond holds free_video_tip.
   */
  @NonNull
  public final FreeTipView freeTipFirst;

  @NonNull
  public final FreeTipView freeTipSecond;

  /**
   * Holds the Guideline with id gl_top.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * The five ImageViews map in order to iv_album, iv_back, iv_frame, iv_more and iv_remark.
   */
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

  /**
   * Holds the LinearLayout with id ll_guard.
   */
  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Holds the SafetySimpleDraweeView with id sdv_head.
   */
  @NonNull
  public final SafetySimpleDraweeView draweeView;

  @NonNull
  public final VoiceSignatureView voiceSignatureView;

  /**
   * Bound to the view with id title_mask.
   */
  @NonNull
  public final View viewSecond;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  /**
   * The six TextViews map in order to tv_distance, tv_edit_mask_tip, tv_follow, tv_guard_name,
   * tv_guard_time and tv_title.
   */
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

  /**
   * Holds the ViewStub with id unregister_stub; the reference keeps pointing at the stub object
   * even after the stub is inflated and leaves the hierarchy.
   */
  @NonNull
  public final ViewStub emptyStub;

  @NonNull
  public final UserInfoView userInfoView;

  /**
   * Bound to the view with id v_divider.
   */
  @NonNull
  public final View emptyView;

  /**
   * Arguments are positional and many share a type, such as five ImageViews and six TextViews. A
   * swapped pair compiles and silently binds the wrong view, so keep the order identical to the
   * field list and to the call in bind.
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
    // Returns the FrameLayout root that bind cast from its argument, typed more narrowly than
    // ViewBinding's View.
    return rootView;
  }

  @NonNull
  public static UserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without any parent, so the root is never attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's FrameLayout root is returned and can be cast in
    // bind; a non-null parent only supplies layout params here.
    View root = inflater.inflate(R.layout.frag_user_info, parent, false);
    if (attachToParent) {
      // This runs after inflation, so attachToParent true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInfoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The sequence follows the alphabetical order of the id names, from album_view to v_divider,
    // which decides which id is reported when more than one is missing.
    missingId: {
      id = R.id.album_view;
      UserInfoTopAlbumPager albumPager = ViewBindings.findChildViewById(rootView, id);
      if (albumPager == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bg_bottom;
      // This lookup is typed as a plain View, so any view class with id bg_bottom satisfies it.
      View avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.bg_top;
      View viewFirst = ViewBindings.findChildViewById(rootView, id);
      if (viewFirst == null) {
        break missingId;
      }

      id = R.id.check_user_info_audio;
      FrameLayout frameFirst = ViewBindings.findChildViewById(rootView, id);
      if (frameFirst == null) {
        break missingId;
      }

      id = R.id.check_user_info_video;
      FrameLayout frameSecond = ViewBindings.findChildViewById(rootView, id);
      if (frameSecond == null) {
        break missingId;
      }

      id = R.id.cl_other;
      ConstraintLayout constraintFirst = ViewBindings.findChildViewById(rootView, id);
      if (constraintFirst == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout constraintSecond = ViewBindings.findChildViewById(rootView, id);
      if (constraintSecond == null) {
        break missingId;
      }

      id = R.id.fl_chat_entry;
      FrameLayout frameThird = ViewBindings.findChildViewById(rootView, id);
      if (frameThird == null) {
        break missingId;
      }

      id = R.id.fl_guard;
      FrameLayout frameFourth = ViewBindings.findChildViewById(rootView, id);
      if (frameFourth == null) {
        break missingId;
      }

      id = R.id.free_chat_tip;
      FreeTipView freeTipFirst = ViewBindings.findChildViewById(rootView, id);
      if (freeTipFirst == null) {
        break missingId;
      }

      id = R.id.free_video_tip;
      FreeTipView freeTipSecond = ViewBindings.findChildViewById(rootView, id);
      if (freeTipSecond == null) {
        break missingId;
      }

      id = R.id.gl_top;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_album;
      ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = R.id.iv_frame;
      ImageView imageThird = ViewBindings.findChildViewById(rootView, id);
      if (imageThird == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView imageFourth = ViewBindings.findChildViewById(rootView, id);
      if (imageFourth == null) {
        break missingId;
      }

      id = R.id.iv_remark;
      ImageView imageFifth = ViewBindings.findChildViewById(rootView, id);
      if (imageFifth == null) {
        break missingId;
      }

      id = R.id.ll_guard;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.sdv_head;
      SafetySimpleDraweeView draweeView = ViewBindings.findChildViewById(rootView, id);
      if (draweeView == null) {
        break missingId;
      }

      id = R.id.sign_view;
      VoiceSignatureView voiceSignatureView = ViewBindings.findChildViewById(rootView, id);
      if (voiceSignatureView == null) {
        break missingId;
      }

      id = R.id.title_mask;
      View viewSecond = ViewBindings.findChildViewById(rootView, id);
      if (viewSecond == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      // The tool_bar id is searched among all descendants of rootView, so it is found wherever it
      // sits beneath the root.
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.tv_edit_mask_tip;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = R.id.tv_guard_name;
      TextView textFourth = ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      id = R.id.tv_guard_time;
      TextView textFifth = ViewBindings.findChildViewById(rootView, id);
      if (textFifth == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView textSixth = ViewBindings.findChildViewById(rootView, id);
      if (textSixth == null) {
        break missingId;
      }

      id = R.id.unregister_stub;
      // A ViewStub removes itself from its parent when inflated. bind must therefore run on a root
      // whose unregister_stub has not been inflated yet; otherwise this lookup returns null and
      // bind throws.
      ViewStub emptyStub = ViewBindings.findChildViewById(rootView, id);
      if (emptyStub == null) {
        break missingId;
      }

      id = R.id.user_info_view;
      UserInfoView userInfoView = ViewBindings.findChildViewById(rootView, id);
      if (userInfoView == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout, matching getRoot; every other
      // argument is known to be non-null at this point.
      return new UserInfoBinding((FrameLayout) rootView, albumPager, appBarLayout, avatarView,
          viewFirst, frameFirst, frameSecond, constraintFirst, constraintSecond, frameThird,
          frameFourth, freeTipFirst, freeTipSecond, guideline, imageFirst, imageSecond,
          imageThird, imageFourth, imageFifth, linearLayout, draweeView, voiceSignatureView,
          viewSecond, collapsingToolbarLayout, textFirst, textSecond, textThird, textFourth,
          textFifth, textSixth, emptyStub, userInfoView, emptyView);
    }
    // Example: if every view through tv_title is present but unregister_stub is not, id still
    // holds R.id.unregister_stub and the exception message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
