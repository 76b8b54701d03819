/*
 * Binds the beauty_preview layout to five typed children: a close button, a BeautySettingView, a
 * TextureView and two text views. Both inflate overloads build the tree and hand its
 * ConstraintLayout root to bind. bind looks each view up by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. Every call returns a new binding over
 * the given tree, and no state is kept between calls.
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
import com.teltario.fjsh.link.view.BeautySettingView;

public final class BeautyPreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final BeautySettingView faceUnityCtrl;

  @NonNull
  public final TextureView textureView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  public BeautyPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeBtn,
      @NonNull BeautySettingView faceUnityCtrl, @NonNull TextureView textureView,
      @NonNull TextView textView2, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.faceUnityCtrl = faceUnityCtrl;
    this.textureView = textureView;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeautyPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeautyPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params at this step; the optional addView afterwards does the
    // attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.beauty_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeautyPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each failed lookup exits with id set to that view's id. If closeBtn and faceUnityCtrl are
    // found but textureView is not, the error names R.id.textureView, and textView2 and textView3
    // are never checked.
    missingId: {
      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.faceUnityCtrl;
      BeautySettingView faceUnityCtrl = ViewBindings.findChildViewById(rootView, id);
      if (faceUnityCtrl == null) {
        break missingId;
      }

      id = R.id.textureView;
      TextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // The root is cast only after all five views are found, so a root of the wrong type surfaces
      // as ClassCastException.
      return new BeautyPreviewBinding((ConstraintLayout) rootView, closeBtn, faceUnityCtrl,
          textureView, textView2, textView3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
