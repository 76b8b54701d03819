/*
 * Gives typed access to the v_timeline_content_video layout: a FrameLayout root holding an
 * AspectRatioFrameLayout, two ImageViews, a loading view, a TextureView and a
 * SafetySimpleDraweeView. Both inflate overloads end in bind, which finds the six children by id,
 * throws naming the first one absent, and otherwise builds the binding with all fields set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltario.fjsh.R;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.quavatro.ingkee.common.widget.InkeLoadingView;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoPlayerBinding2 implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final AspectRatioFrameLayout aspectFrame;

  /**
   * Bound from R.id.iv_status; pauseIcon comes from video_back and posterImage from video_cover,
   * so field names do not mirror the ids.
   */
  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final InkeLoadingView loadingView;

  @NonNull
  public final TextureView textureView;

  @NonNull
  public final ImageView pauseIcon;

  @NonNull
  public final SafetySimpleDraweeView posterImage;

  /**
   * coverImage and pauseIcon are both ImageViews, so their positions in this list and in bind's
   * final call must line up or the two views are silently swapped.
   */
  public VideoPlayerBinding2(@NonNull FrameLayout root,
      @NonNull AspectRatioFrameLayout aspectFrame, @NonNull ImageView coverImage,
      @NonNull InkeLoadingView loadingView, @NonNull TextureView textureView,
      @NonNull ImageView pauseIcon, @NonNull SafetySimpleDraweeView posterImage) {
    this.root = root;
    this.aspectFrame = aspectFrame;
    this.coverImage = coverImage;
    this.loadingView = loadingView;
    this.textureView = textureView;
    this.pauseIcon = pauseIcon;
    this.posterImage = posterImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static VideoPlayerBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root LayoutParams for parent's type;
    // attaching, when asked, happens through addView and needs parent non-null.
    View root = inflater.inflate(R.layout.v_timeline_content_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerBinding2 bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // Order is fl_ratio, iv_status, loadingView, texture, video_back, video_cover; e.g. with
    // texture missing, id is R.id.texture at the break and the last two are skipped.
    missingId: {
      id = R.id.fl_ratio;
      AspectRatioFrameLayout aspectFrame = ViewBindings.findChildViewById(rootView, id);
      if (aspectFrame == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.loadingView;
      InkeLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.texture;
      TextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.video_back;
      ImageView pauseIcon = ViewBindings.findChildViewById(rootView, id);
      if (pauseIcon == null) {
        break missingId;
      }

      id = R.id.video_cover;
      SafetySimpleDraweeView posterImage = ViewBindings.findChildViewById(rootView, id);
      if (posterImage == null) {
        break missingId;
      }

      // The cast happens after all six lookups, so a root other than FrameLayout throws
      // ClassCastException rather than the missing-view exception.
      return new VideoPlayerBinding2((FrameLayout) rootView, aspectFrame, coverImage, loadingView,
          textureView, pauseIcon, posterImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
