/*
 * Holds the views of the act_web layout: a FrameLayout root with back, close and share image
 * buttons, a progress bar, a right-hand text button, a title, a title bar container and a spacer
 * view. bind looks up back, iv_close, progress_bar, rbtn, right_txt, title, titleBar and
 * webview_space in that order. The container field is the root itself, not the result of a lookup.
 * The unqualified R is the imported library's R class and is used only for the title id; the
 * layout and every other id come from the fully qualified app R.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alipay.sdk.R;

public final class ProgressCardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  /**
   * Same object as rootView; bind casts the root into this field.
   */
  @NonNull
  public final FrameLayout container;

  /**
   * Holds webview_space.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView backButton;

  /**
   * Holds the titleBar id.
   */
  @NonNull
  public final FrameLayout panel;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Holds right_txt, while shareButton below holds rbtn.
   */
  @NonNull
  public final AppCompatTextView rightButton;

  @NonNull
  public final AppCompatImageView shareButton;

  @NonNull
  public final AppCompatTextView titleView;

  /**
   * Arguments follow bind's lookup order. Three AppCompatImageView and two AppCompatTextView
   * parameters mean a misordered call compiles and mixes up buttons.
   */
  public ProgressCardBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView backButton,
      @NonNull FrameLayout container, @NonNull AppCompatImageView closeButton,
      @NonNull ProgressBar progressBar, @NonNull AppCompatImageView shareButton,
      @NonNull AppCompatTextView rightButton, @NonNull AppCompatTextView titleView,
      @NonNull FrameLayout panel, @NonNull View divider) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.container = container;
    this.divider = divider;
    this.backButton = backButton;
    this.panel = panel;
    this.progressBar = progressBar;
    this.rightButton = rightButton;
    this.shareButton = shareButton;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The app R is spelled out because the imported R refers to another class. parent gives layout
    // params only, and must be non-null if attachToParent is true.
    View root = inflater.inflate(com.teltario.fjsh.R.layout.act_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = com.teltario.fjsh.R.id.back;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, com.teltario.fjsh.R.id.back);
      if (backButton == null) {
        break missingId;
      }

      // This cast runs right after back is found, so a root that is not a FrameLayout throws
      // ClassCastException before iv_close is searched, even when later views are missing.
      FrameLayout container = (FrameLayout) rootView;

      id = com.teltario.fjsh.R.id.iv_close;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, com.teltario.fjsh.R.id.iv_close);
      if (closeButton == null) {
        break missingId;
      }

      id = com.teltario.fjsh.R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, com.teltario.fjsh.R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      id = com.teltario.fjsh.R.id.rbtn;
      AppCompatImageView shareButton = ViewBindings.findChildViewById(rootView, com.teltario.fjsh.R.id.rbtn);
      if (shareButton == null) {
        break missingId;
      }

      id = com.teltario.fjsh.R.id.right_txt;
      AppCompatTextView rightButton = ViewBindings.findChildViewById(rootView, com.teltario.fjsh.R.id.right_txt);
      if (rightButton == null) {
        break missingId;
      }

      // Resolved through the imported R, so the id searched and reported on a miss is that class's
      // title field.
      id = R.id.title;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, R.id.title);
      if (titleView == null) {
        break missingId;
      }

      id = com.teltario.fjsh.R.id.titleBar;
      FrameLayout panel = ViewBindings.findChildViewById(rootView, com.teltario.fjsh.R.id.titleBar);
      if (panel == null) {
        break missingId;
      }

      id = com.teltario.fjsh.R.id.webview_space;
      View divider = ViewBindings.findChildViewById(rootView, com.teltario.fjsh.R.id.webview_space);
      if (divider == null) {
        break missingId;
      }

      // Casting rootView again cannot fail at this point, because the same cast already succeeded
      // for container.
      return new ProgressCardBinding((FrameLayout) rootView, backButton, container, closeButton, progressBar, shareButton, rightButton, titleView, panel, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
