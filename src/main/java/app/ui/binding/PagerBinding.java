/*
 * Binds R.layout.timeline_item_image. The root must be a ConstraintLayout holding a TextView under
 * R.id.tv_indicator and a ViewPager under R.id.vp. bind looks these up in that order and throws a
 * NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.teltario.fjsh.R;

public final class PagerBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ViewPager pager;

  public final TextView titleText;

  /**
   * titleText comes before pager here, unlike the field order; bind passes them in this order.
   */
  public PagerBinding(ConstraintLayout rootView, TextView titleText, ViewPager pager) {
    this.rootView = rootView;
    this.pager = pager;
    this.titleText = titleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PagerBinding bind(View rootView) {
    int id;
    // If tv_indicator is missing, vp is not looked up, and the message names tv_indicator.
    missingId: {
      id = R.id.tv_indicator;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager pager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Requires the layout's top view to be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new PagerBinding((ConstraintLayout) rootView, titleText, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static PagerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PagerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached; addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.timeline_item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
