/*
 * Inflates or wraps one layout and gives typed references to its views, checked once when the
 * binding is built. Both inflate overloads end in bind. bind resolves each id under the root in a
 * fixed order. It then either builds the holder or throws, naming the first id it could not find.
 * The fields are final, so a binding describes one view tree for its whole life and must be
 * rebuilt with bind if that tree is replaced.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltario.fjsh.R;
import com.quavatro.ingkee.base.ui.stateful.view.Stateful2TextView;
import com.quavatro.ingkee.base.ui.view.RoundTipView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintFrameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout headerFrame;

 /**
  * This is the same object as rootView. bind casts the root instead of looking it up, so both
  * fields point at one ConstraintLayout.
  */
 @NonNull public final ConstraintLayout contentLayout;
  @NonNull
  public final FrameLayout footerFrame;

  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final Stateful2TextView statusText;

  @NonNull
  public final RoundTipView tipView;

  public ConstraintFrameBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout headerFrame, @NonNull ConstraintLayout contentLayout,
      @NonNull FrameLayout footerFrame, @NonNull ConstraintLayout bodyLayout,
      @NonNull Stateful2TextView statusText, @NonNull RoundTipView tipView) {
    this.rootView = rootView;
    this.headerFrame = headerFrame;
    this.contentLayout = contentLayout;
    this.footerFrame = footerFrame;
    this.bodyLayout = bodyLayout;
    this.statusText = statusText;
    this.tipView = tipView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintFrameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is detached, and the caller must add it to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConstraintFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent supply matching layout params
    // while the view stays detached. Attaching is then done by hand below, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.v_upage_action_layout_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintFrameBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.chargeEntryView;
      FrameLayout headerFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerFrame == null) {
        break missingId;
      }

      // This is a cast, not a lookup, so it can never reach the missing-view branch. A root that
      // is not a ConstraintLayout fails here with ClassCastException instead.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.exchangeEntryView;
      FrameLayout footerFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerFrame == null) {
        break missingId;
      }

      id = R.id.taskEntryView;
      ConstraintLayout bodyLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.taskEntryViewTextTv;
      Stateful2TextView statusText = (Stateful2TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.v_dot_task;
      RoundTipView tipView = (RoundTipView) ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }

      return new ConstraintFrameBinding((ConstraintLayout) rootView, headerFrame, contentLayout,
          footerFrame, bodyLayout, statusText, tipView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
