/*
 * Binds the act_audit layout under a ConstraintLayout root to an ImageView, a TimelineTitleBar and
 * four text views. inflate creates and optionally attaches the tree. bind then fetches each child
 * by id and either returns the filled binding or throws, naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltario.fjsh.R;
import com.teltario.fjsh.view.TimelineTitleBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TimelineBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound to R.id.iv_status.
   */
  @NonNull
  public final ImageView image;

  /**
   * A custom TimelineTitleBar found under R.id.title_bar.
   */
  @NonNull
  public final TimelineTitleBar titleBar;

  @NonNull
  public final TextView tvReview;

  /**
   * text2, text3 and text4 are tv_status, tv_tip and tv_uid.
   */
  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  public TimelineBarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull TimelineTitleBar titleBar, @NonNull TextView tvReview, @NonNull TextView text2,
      @NonNull TextView text3, @NonNull TextView text4) {
    this.rootView = rootView;
    this.image = image;
    this.titleBar = titleBar;
    this.tvReview = tvReview;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimelineBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the act_audit root; parent, if given, only provides
    // layout parameters.
    View root = inflater.inflate(R.layout.act_audit, parent, false);
    // Attaching requires parent to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelineBarBinding bind(@NonNull View rootView) {
    // Stays set to the id that failed when a lookup breaks out of the block.
    int id;
    missingId: {
      id = R.id.iv_status;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // The cast throws ClassCastException if title_bar names a view that is not a
      // TimelineTitleBar.
      TimelineTitleBar titleBar = (TimelineTitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_review;
      TextView tvReview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReview == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView text2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView text3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.tv_uid;
      TextView text4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded.
      return new TimelineBarBinding((ConstraintLayout) rootView, image, titleBar, tvReview, text2,
          text3, text4);
    }
    // Resolves the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
