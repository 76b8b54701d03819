/*
 * Holds typed references to the nine required children of layout R.layout.dialog_video_preview,
 * among them a TextureView, an ExoPlayer AspectRatioFrameLayout and several app and library
 * widgets. The inflate overloads build the tree and hand its root to bind. bind looks up each
 * child by id in a fixed order and returns an instance only when all of them are found. A missing
 * child ends binding with a NullPointerException carrying that id's resource name. A root that is
 * not a ConstraintLayout ends it with a ClassCastException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltario.fjsh.R;
import com.teltario.fjsh.view.UserInfoBottomView;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.quavatro.ingkee.common.widget.InkeLoadingView;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

public final class LivePlayerBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final InkeLoadingView loadingView;

  /**
   * Bound to the view with id R.id.iv_close in bind.
   */
  @NonNull
  public final ImageView backgroundImage;

  /**
   * Bound to the view with id R.id.iv_delete in bind.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final UserInfoBottomView userInfoBar;

  @NonNull
  public final AspectRatioFrameLayout videoFrame;

  /**
   * Bound to the view with id R.id.iv_status in bind.
   */
  @NonNull
  public final ImageView pauseImage;

  @NonNull
  public final SafetySimpleDraweeView avatarImage;

  @NonNull
  public final TextureView surfaceView;

  /**
   * Bound to the view with id R.id.tv_review_status in bind.
   */
  @NonNull
  public final TextView audienceText;

  /**
   * Parameters follow the lookup order in bind, not the field declaration order. Three of them are
   * ImageViews, so swapping any two of those still compiles but wires each field to a different
   * view.
   */
  public LivePlayerBinding2(@NonNull ConstraintLayout rootView,
      @NonNull UserInfoBottomView userInfoBar, @NonNull AspectRatioFrameLayout videoFrame,
      @NonNull ImageView backgroundImage, @NonNull ImageView closeButton,
      @NonNull ImageView pauseImage, @NonNull InkeLoadingView loadingView,
      @NonNull SafetySimpleDraweeView avatarImage, @NonNull TextureView surfaceView,
      @NonNull TextView audienceText) {
    this.rootView = rootView;
    this.userInfoBar = userInfoBar;
    this.videoFrame = videoFrame;
    this.backgroundImage = backgroundImage;
    this.closeButton = closeButton;
    this.pauseImage = pauseImage;
    this.loadingView = loadingView;
    this.avatarImage = avatarImage;
    this.surfaceView = surfaceView;
    this.audienceText = audienceText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivePlayerBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root is created without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivePlayerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. When attachToParent is true,
    // addView runs on it and it must be non-null.
    View root = inflater.inflate(R.layout.dialog_video_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivePlayerBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // The labeled block turns each null result into one shared exit, with id holding the failing
    // lookup. For example, if cl_other and fl_ratio are found but iv_close is not, the message
    // names iv_close.
    missingId: {
      id = R.id.cl_other;
      UserInfoBottomView userInfoBar = ViewBindings.findChildViewById(rootView, id);
      if (userInfoBar == null) {
        break missingId;
      }

      id = R.id.fl_ratio;
      AspectRatioFrameLayout videoFrame = ViewBindings.findChildViewById(rootView, id);
      if (videoFrame == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView pauseImage = ViewBindings.findChildViewById(rootView, id);
      if (pauseImage == null) {
        break missingId;
      }

      id = R.id.loading;
      InkeLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.sdv_cover;
      SafetySimpleDraweeView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.texture;
      TextureView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.tv_review_status;
      TextView audienceText = ViewBindings.findChildViewById(rootView, id);
      if (audienceText == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the root cast happens here, after the
      // children are checked.
      return new LivePlayerBinding2((ConstraintLayout) rootView, userInfoBar, videoFrame,
          backgroundImage, closeButton, pauseImage, loadingView, avatarImage, surfaceView,
          audienceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
