/*
 * Binds the frag_pre_user_verify layout, a ConstraintLayout root, to a divider view, four images,
 * a LinearLayout, three text views and a TimelineTitleBar. The layout and most ids are written as
 * com.teltario.fjsh.R, since the unqualified R here refers to the imported com.bun.miitmdid.R.
 * inflate builds the tree, and bind resolves the ten children in order, throwing with the first
 * missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltario.fjsh.view.TimelineTitleBar;
import com.bun.miitmdid.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TimelineHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Kept as a plain View, so bind needs no cast for it.
   */
  @NonNull
  public final View divider;

  /**
   * imageOne, imageTwo and imageThree map to fail_sample_one, fail_sample_three and
   * fail_sample_two respectively. So imageTwo is the third sample and imageThree is the second.
   */
  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final LinearLayout layoutToggleMale;

  /**
   * Bound to R.id.sample.
   */
  @NonNull
  public final ImageView imageFour;

  /**
   * text1 is the start id, text2 is sub_title and text3 is tip_title.
   */
  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  /**
   * Found under com.teltario.fjsh.R.id.titleBar.
   */
  @NonNull
  public final TimelineTitleBar titleBar;

  public TimelineHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView imageOne, @NonNull ImageView imageTwo, @NonNull ImageView imageThree,
      @NonNull LinearLayout layoutToggleMale, @NonNull ImageView imageFour, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull TextView text3, @NonNull TimelineTitleBar titleBar) {
    this.rootView = rootView;
    this.divider = divider;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.layoutToggleMale = layoutToggleMale;
    this.imageFour = imageFour;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimelineHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The qualified name is needed because the unqualified R in this file is a different class.
    View root = inflater.inflate(com.teltario.fjsh.R.layout.frag_pre_user_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelineHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.teltario.fjsh.R.id.divider;
      // findChildViewById returns a View, so divider is used without a cast; it still must exist
      // for the binding to be built.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = com.teltario.fjsh.R.id.fail_sample_one;
      ImageView imageOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      // The lookup after fail_sample_one is fail_sample_three, which is assigned to imageTwo.
      id = com.teltario.fjsh.R.id.fail_sample_three;
      ImageView imageTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = com.teltario.fjsh.R.id.fail_sample_two;
      ImageView imageThree = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = com.teltario.fjsh.R.id.layoutToggleMale;
      LinearLayout layoutToggleMale = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutToggleMale == null) {
        break missingId;
      }

      id = com.teltario.fjsh.R.id.sample;
      ImageView imageFour = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageFour == null) {
        break missingId;
      }

      // This id comes from the imported com.bun.miitmdid.R, unlike its neighbours, so changing the
      // import changes which id is searched for.
      id = R.id.start;
      TextView text1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = com.teltario.fjsh.R.id.sub_title;
      TextView text2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = com.teltario.fjsh.R.id.tip_title;
      TextView text3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = com.teltario.fjsh.R.id.titleBar;
      TimelineTitleBar titleBar = (TimelineTitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Throws ClassCastException unless rootView is a ConstraintLayout.
      return new TimelineHeaderBinding((ConstraintLayout) rootView, divider, imageOne, imageTwo,
          imageThree, layoutToggleMale, imageFour, text1, text2, text3, titleBar);
    }
    // Names the failing id in the message; id still holds the value from the last attempted
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
