/*
 * Binds R.layout.act_account_ban. inflate creates the layout and passes its root to bind. bind
 * finds five required children by ID, casts the root to ConstraintLayout and returns the children
 * as final fields. The first child not found ends binding with a NullPointerException naming its
 * resource ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.teltario.fjsh.R;

public final class ConstraintPanelBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Filled from R.id.accountNotify.
   */
  public final LinearLayout contentLayout;

  /**
   * Filled from R.id.btn_appeal. fourthText, secondText and thirdText come from btn_cancel,
   * tv_title and txt_content in that lookup order, so the number in a field name does not match
   * its lookup position.
   */
  public final TextView firstText;

  public final TextView fourthText;

  public final TextView secondText;

  public final TextView thirdText;

  public ConstraintPanelBinding(ConstraintLayout rootView, LinearLayout contentLayout,
      TextView firstText, TextView fourthText, TextView secondText, TextView thirdText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.firstText = firstText;
    this.fourthText = fourthText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ConstraintPanelBinding bind(View rootView) {
    int id;
    // The label exits on the first miss with id still set to the failed ID. For example, if
    // btn_cancel is absent, tv_title and txt_content are never looked up, and the message names
    // btn_cancel.
    missingId: {
      id = R.id.accountNotify;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.btn_appeal;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView fourthText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.txt_content;
      TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // Requires the layout's top view to be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new ConstraintPanelBinding((ConstraintLayout) rootView, contentLayout, firstText,
          fourthText, secondText, thirdText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ConstraintPanelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ConstraintPanelBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached and added by hand only when attachToParent is true; parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.act_account_ban, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
