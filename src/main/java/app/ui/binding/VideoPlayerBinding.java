/*
 * Binds the video_player layout, whose root is a FrameLayout, to six children. They are an
 * ExoPlayer AspectRatioFrameLayout, play and volume icons, an InkeLoadingView, a
 * SafetySimpleDraweeView and a TextureView. Both inflate overloads build the tree and pass its
 * root to bind, which finds the children by id in a fixed order. A missing child ends binding with
 * a NullPointerException that names its id, and the root must be a FrameLayout for the cast to
 * succeed.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltario.fjsh.R;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.quavatro.ingkee.common.widget.InkeLoadingView;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

public final class VideoPlayerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AspectRatioFrameLayout contentFrame;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivVolume;

  @NonNull
  public final InkeLoadingView loadingView;

  @NonNull
  public final SafetySimpleDraweeView sdvThumb;

  @NonNull
  public final TextureView textureVideo;

  public VideoPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull AspectRatioFrameLayout contentFrame, @NonNull ImageView ivPlay,
      @NonNull ImageView ivVolume, @NonNull InkeLoadingView loadingView,
      @NonNull SafetySimpleDraweeView sdvThumb,
      @NonNull TextureView textureVideo) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.ivPlay = ivPlay;
    this.ivVolume = ivVolume;
    this.loadingView = loadingView;
    this.sdvThumb = sdvThumb;
    this.textureVideo = textureVideo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params; the attach step below is separate and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each failed lookup exits with id set to that view's id. contentFrame is checked first and
    // textureVideo last, so if only textureVideo is absent, five lookups succeed before the error
    // names it.
    missingId: {
      id = R.id.contentFrame;
      AspectRatioFrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivVolume;
      ImageView ivVolume = ViewBindings.findChildViewById(rootView, id);
      if (ivVolume == null) {
        break missingId;
      }

      id = R.id.loadingView;
      InkeLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.sdvThumb;
      SafetySimpleDraweeView sdvThumb = ViewBindings.findChildViewById(rootView, id);
      if (sdvThumb == null) {
        break missingId;
      }

      id = R.id.textureVideo;
      TextureView textureVideo = ViewBindings.findChildViewById(rootView, id);
      if (textureVideo == null) {
        break missingId;
      }

      // Every child is non-null at this point; the FrameLayout cast is the last check that can
      // fail.
      return new VideoPlayerBinding((FrameLayout) rootView, contentFrame, ivPlay, ivVolume,
          loadingView, sdvThumb, textureVideo);
    }
    // Resolves the numeric id to its resource name so the message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
