/*
 * Binds the media-pick dialog layout to eighteen typed views under a FrameLayout root. inflate
 * creates the tree and calls bind, which looks the children up by id in a fixed order. bind throws
 * naming the first child not found; otherwise it passes all of them to the private constructor.
 * Every field of a finished binding therefore refers to a view in this layout, and getRoot returns
 * the FrameLayout itself.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.teltario.fjsh.R;

/**
 * Binding of dialog_timeline_media_pick: the moment media picker (header with back, photo/video tabs, album arrow and next; the grid; the album panel; the preview with its player, cover and select button).
 */
public final class DialogMediaPickBinding implements ViewBinding {
  /**
   * Private; getRoot returns it with its FrameLayout type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout mediaPickPreview;

  /**
   * AspectRatioFrameLayout, from ExoPlayer's UI library, sizes itself to the aspect ratio it is
   * given, which keeps a video frame from being stretched.
   */
  @NonNull
  public final AspectRatioFrameLayout mediaPickPlayer;

  /**
   * The photo and video lines are plain View, so any view class in the layout satisfies bind.
   */
  @NonNull
  public final View mediaPickPhotoLine;

  @NonNull
  public final View mediaPickVideoLine;

  @NonNull
  public final ImageView mediaPickPlayIcon;

  @NonNull
  public final FrameLayout mediaPickAlbumSelect;

  @NonNull
  public final ProgressBar mediaPickLoading;

  @NonNull
  public final LinearLayout mediaPickAlbumList;

  @NonNull
  public final ImageView mediaPickArrow;

  @NonNull
  public final TextView mediaPickBack;

  @NonNull
  public final TextView mediaPickNext;

  @NonNull
  public final TextView mediaPickPhoto;

  @NonNull
  public final RecyclerView mediaPickRecyclerView;

  @NonNull
  public final TextView mediaPickVideo;

  /**
   * SimpleDraweeView is Fresco's image view, which loads its picture from a URI or request set on
   * it.
   */
  @NonNull
  public final SimpleDraweeView mediaPickPreviewCover;

  /**
   * A TextureView renders a content stream, such as video frames, as a regular view.
   */
  @NonNull
  public final TextureView mediaPickTexture;

  /**
   * mediaPickHeader is also typed as plain View.
   */
  @NonNull
  public final View mediaPickHeader;

  @NonNull
  public final TextView mediaPickPreviewSelect;

  /**
   * Private, so only bind builds a binding, and it does so only after all eighteen lookups have
   * succeeded.
   */
  private DialogMediaPickBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout mediaPickPreview, @NonNull AspectRatioFrameLayout mediaPickPlayer, @NonNull View mediaPickPhotoLine, @NonNull View mediaPickVideoLine, @NonNull ImageView mediaPickPlayIcon, @NonNull FrameLayout mediaPickAlbumSelect, @NonNull ProgressBar mediaPickLoading, @NonNull LinearLayout mediaPickAlbumList, @NonNull ImageView mediaPickArrow, @NonNull TextView mediaPickBack, @NonNull TextView mediaPickNext, @NonNull TextView mediaPickPhoto, @NonNull RecyclerView mediaPickRecyclerView, @NonNull TextView mediaPickVideo, @NonNull SimpleDraweeView mediaPickPreviewCover, @NonNull TextureView mediaPickTexture, @NonNull View mediaPickHeader, @NonNull TextView mediaPickPreviewSelect) {
    this.rootView = rootView;
    this.mediaPickPreview = mediaPickPreview;
    this.mediaPickPlayer = mediaPickPlayer;
    this.mediaPickPhotoLine = mediaPickPhotoLine;
    this.mediaPickVideoLine = mediaPickVideoLine;
    this.mediaPickPlayIcon = mediaPickPlayIcon;
    this.mediaPickAlbumSelect = mediaPickAlbumSelect;
    this.mediaPickLoading = mediaPickLoading;
    this.mediaPickAlbumList = mediaPickAlbumList;
    this.mediaPickArrow = mediaPickArrow;
    this.mediaPickBack = mediaPickBack;
    this.mediaPickNext = mediaPickNext;
    this.mediaPickPhoto = mediaPickPhoto;
    this.mediaPickRecyclerView = mediaPickRecyclerView;
    this.mediaPickVideo = mediaPickVideo;
    this.mediaPickPreviewCover = mediaPickPreviewCover;
    this.mediaPickTexture = mediaPickTexture;
    this.mediaPickHeader = mediaPickHeader;
    this.mediaPickPreviewSelect = mediaPickPreviewSelect;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMediaPickBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMediaPickBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Here the parent, when given, is used only for the root's layout params; attaching happens
    // next.
    View root = inflater.inflate(R.layout.dialog_timeline_media_pick, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view that is missing. */
  @NonNull
  public static DialogMediaPickBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that the id of a failed lookup is still available after
    // the break.
    int id;
    missingId: {
      // Lookups follow constructor argument order, not screen order, and the first missing id in
      // this sequence is the one reported.
      id = R.id.mediaPickPreview;
      FrameLayout mediaPickPreview = ViewBindings.findChildViewById(rootView, id);
      if (mediaPickPreview == null) {
        break missingId;
      }

      // Each result is checked before the next lookup, so a missing view stops the search at once.
      id = R.id.mediaPickPlayer;
      AspectRatioFrameLayout mediaPickPlayer = ViewBindings.findChildViewById(rootView, id);
      if (mediaPickPlayer == null) {
        break missingId;
      }

      id = R.id.mediaPickPhotoLine;
      View mediaPickPhotoLine = ViewBindings.findChildViewById(rootView, id);
      if (mediaPickPhotoLine == null) {
        break missingId;
      }

      id = R.id.mediaPickVideoLine;
      View mediaPickVideoLine = ViewBindings.findChildViewById(rootView, id);
      if (mediaPickVideoLine == null) {
        break missingId;
      }

      id = R.id.mediaPickPlayIcon;
      ImageView mediaPickPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (mediaPickPlayIcon == null) {
        break missingId;
      }

      id = R.id.mediaPickAlbumSelect;
      FrameLayout mediaPickAlbumSelect = ViewBindings.findChildViewById(rootView, id);
      if (mediaPickAlbumSelect == null) {
        break missingId;
      }

      id = R.id.mediaPickLoading;
      ProgressBar mediaPickLoading = ViewBindings.findChildViewById(rootView, id);
      if (mediaPickLoading == null) {
        break missingId;
      }

      id = R.id.mediaPickAlbumList;
      LinearLayout mediaPickAlbumList = ViewBindings.findChildViewById(rootView, id);
      if (mediaPickAlbumList == null) {
        break missingId;
      }

      id = R.id.mediaPickArrow;
      ImageView mediaPickArrow = ViewBindings.findChildViewById(rootView, id);
      if (mediaPickArrow == null) {
        break missingId;
      }

      id = R.id.mediaPickBack;
      TextView mediaPickBack = ViewBindings.findChildViewById(rootView, id);
      if (mediaPickBack == null) {
        break missingId;
      }

      id = R.id.mediaPickNext;
      TextView mediaPickNext = ViewBindings.findChildViewById(rootView, id);
      if (mediaPickNext == null) {
        break missingId;
      }

      id = R.id.mediaPickPhoto;
      TextView mediaPickPhoto = ViewBindings.findChildViewById(rootView, id);
      if (mediaPickPhoto == null) {
        break missingId;
      }

      // The grid's RecyclerView is looked up thirteenth; if it is missing, the twelve views before
      // it are found and the five after it are never searched.
      id = R.id.mediaPickRecyclerView;
      RecyclerView mediaPickRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mediaPickRecyclerView == null) {
        break missingId;
      }

      id = R.id.mediaPickVideo;
      TextView mediaPickVideo = ViewBindings.findChildViewById(rootView, id);
      if (mediaPickVideo == null) {
        break missingId;
      }

      id = R.id.mediaPickPreviewCover;
      SimpleDraweeView mediaPickPreviewCover = ViewBindings.findChildViewById(rootView, id);
      if (mediaPickPreviewCover == null) {
        break missingId;
      }

      id = R.id.mediaPickTexture;
      TextureView mediaPickTexture = ViewBindings.findChildViewById(rootView, id);
      if (mediaPickTexture == null) {
        break missingId;
      }

      id = R.id.mediaPickHeader;
      View mediaPickHeader = ViewBindings.findChildViewById(rootView, id);
      if (mediaPickHeader == null) {
        break missingId;
      }

      id = R.id.mediaPickPreviewSelect;
      TextView mediaPickPreviewSelect = ViewBindings.findChildViewById(rootView, id);
      if (mediaPickPreviewSelect == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new DialogMediaPickBinding((FrameLayout) rootView, mediaPickPreview, mediaPickPlayer, mediaPickPhotoLine, mediaPickVideoLine, mediaPickPlayIcon, mediaPickAlbumSelect, mediaPickLoading, mediaPickAlbumList, mediaPickArrow, mediaPickBack, mediaPickNext, mediaPickPhoto, mediaPickRecyclerView, mediaPickVideo, mediaPickPreviewCover, mediaPickTexture, mediaPickHeader, mediaPickPreviewSelect);
    }
    // Example: with mediaPickTexture absent, fifteen lookups succeed and the sixteenth breaks. The
    // thrown message then ends with the full resource name of R.id.mediaPickTexture.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name comes from the root's Resources, so the message shows the package and type
    // along with the entry name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
