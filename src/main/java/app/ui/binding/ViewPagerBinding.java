/*
 * Holds the views of the v_timeline_content_image layout: a ConstraintLayout root with an
 * ImageView and an InkeViewPager. bind finds image_back and then image_viewpager, and throws a
 * NullPointerException naming whichever is missing first. The inflate overloads add the optional
 * attach step and then hand over to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltario.fjsh.R;
import com.quavatro.ingkee.base.ui.viewpager.InkeViewPager;

public final class ViewPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the image_back view, and viewpager holds image_viewpager.
   */
  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final InkeViewPager viewpager;

  public ViewPagerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView headerImage,
      @NonNull InkeViewPager viewpager) {
    this.rootView = rootView;
    this.headerImage = headerImage;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params; with attachToParent true it must be non-null, or
    // addView throws.
    View root = inflater.inflate(R.layout.v_timeline_content_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPagerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // If both ids are missing, only image_back is reported, because the block exits at the first
    // failure before image_viewpager is searched.
    missingId: {
      id = R.id.image_back;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, R.id.image_back);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.image_viewpager;
      InkeViewPager viewpager = ViewBindings.findChildViewById(rootView, R.id.image_viewpager);
      if (viewpager == null) {
        break missingId;
      }

      // The cast runs after both lookups succeed, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ViewPagerBinding((ConstraintLayout) rootView, headerImage, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
