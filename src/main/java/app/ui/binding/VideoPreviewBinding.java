/*
 * Binds the video_preview layout: a FrameLayout root with an untyped overlay view, a cover drawee
 * image, a TextureView for video output and a title text. inflate creates the tree, and bind
 * resolves the four children in order, returning only when all of them exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;
import com.teltario.fjsh.R;

public final class VideoPreviewBinding implements ViewBinding {

   public final FrameLayout rootView;
   /**
    * Kept as a plain View, so bind applies no cast and accepts any view class under
    * R.id.overlayView.
    */
   public final View overlayView;
   public final SafetySimpleDraweeView coverImage;
   public final TextureView videoView;
   public final TextView titleText;

   public VideoPreviewBinding(final FrameLayout rootView, final View overlayView,
         final SafetySimpleDraweeView coverImage, final TextureView videoView,
         final TextView titleText) {
      this.rootView = rootView;
      this.overlayView = overlayView;
      this.coverImage = coverImage;
      this.videoView = videoView;
      this.titleText = titleText;
   }

   /**
    * Order is overlay, cover, video, title. If R.id.coverImage is absent, the chain stops there:
    * the video and title lookups never run and the message names coverImage. The title field is
    * looked up under R.id.videoTitleText.
    */
   public static VideoPreviewBinding bind(final View rootView) {
      // id of the view being looked up, reported when it is missing
      int id = R.id.overlayView;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView != null) {
         id = R.id.coverImage;
         SafetySimpleDraweeView coverImage = (SafetySimpleDraweeView)ViewBindings.findChildViewById(rootView, id);
         if (coverImage != null) {
            id = R.id.videoView;
            TextureView videoView = (TextureView)ViewBindings.findChildViewById(rootView, id);
            if (videoView != null) {
               id = R.id.videoTitleText;
               TextView titleText = (TextView)ViewBindings.findChildViewById(rootView, id);
               if (titleText != null) {
                  return new VideoPreviewBinding((FrameLayout)rootView, overlayView, coverImage, videoView, titleText);
               }
            }
         }
      }

      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static VideoPreviewBinding inflate(final LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * A true attachToParent needs a non-null parent. The view is added before bind, so a failed
    * bind still leaves it in parent.
    */
   public static VideoPreviewBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
         final boolean attachToParent) {
      View view = inflater.inflate(R.layout.video_preview, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   public FrameLayout getRoot() {
      return this.rootView;
   }
}
