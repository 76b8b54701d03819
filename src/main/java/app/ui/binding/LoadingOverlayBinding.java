/*
 * Binds the loading_overlay layout: a ConstraintLayout root holding a frame container, a plain
 * overlay view, two AppCompat images, a progress bar and a title text. inflate builds the layout,
 * attaches it to a parent only when asked, and passes the root to bind. bind looks up the six
 * children in a fixed order and returns a complete binding, or throws a NullPointerException
 * naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltario.fjsh.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoadingOverlayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final AppCompatImageView iconSecond;

  @NonNull
  public final AppCompatImageView imageRight;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Declared as a plain View, so bind accepts any view type with the overlayView id without a
   * cast.
   */
  @NonNull
  public final View overlayView;

  @NonNull
  public final ProgressBar progressBar;

  public LoadingOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameContainer, @NonNull View overlayView,
      @NonNull AppCompatImageView iconSecond, @NonNull AppCompatImageView imageRight,
      @NonNull ProgressBar progressBar, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.overlayView = overlayView;
    this.iconSecond = iconSecond;
    this.imageRight = imageRight;
    this.progressBar = progressBar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent only supplies layout params; the manual add below
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.loading_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingOverlayBinding bind(@NonNull View rootView) {
    // id always holds the id being searched, so a break leaves it naming the missing view.
    int id;
    // The first null leaves the block and the rest are skipped. For example, if frameContainer and
    // overlayView exist but iconSecond does not, id ends as R.id.iconSecond and the progress bar
    // and title are never looked up.
    missingId: {
      id = R.id.frameContainer;
      FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.overlayView;
      // No cast here, in line with the overlayView field being a plain View.
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.iconSecond;
      AppCompatImageView iconSecond =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconSecond == null) {
        break missingId;
      }

      id = R.id.imageRight;
      AppCompatImageView imageRight =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageRight == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; a different root type fails with
      // ClassCastException after all children were found.
      return new LoadingOverlayBinding((ConstraintLayout) rootView, frameContainer, overlayView,
          iconSecond, imageRight, progressBar, titleText);
    }
    // getResourceName turns the stored id into a package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
