/*
 * Holds typed, final references to a divider, two text views and a wheel view under one
 * constraint-layout root. Both inflate overloads pass the inflated root to bind. bind resolves the
 * four ids in order and either returns a complete instance or throws naming the first id it could
 * not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltario.fjsh.R;
import com.quavatro.ingkee.base.ui.wheel.WheelView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** Binding for a constraint layout with a divider, two text views and a wheel view. */
public final class WheelPickerBinding2 implements ViewBinding {
  @NonNull public final ConstraintLayout root;

  /**
   * Looked up as a plain View, so any view type under the divider id satisfies bind.
   */
  @NonNull public final View divider;

  @NonNull public final TextView firstText;

  @NonNull public final TextView secondText;

  @NonNull public final WheelView wheelView;

  public WheelPickerBinding2(
      @NonNull ConstraintLayout root,
      @NonNull View divider,
      @NonNull TextView firstText,
      @NonNull TextView secondText,
      @NonNull WheelView wheelView
  ) {
    this.root = root;
    this.divider = divider;
    this.firstText = firstText;
    this.secondText = secondText;
    this.wheelView = wheelView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static WheelPickerBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WheelPickerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout's own root. When attachToParent is
    // true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.dialog_select_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WheelPickerBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // If divider and tv_cancel are found but tv_confirm is missing, the message names tv_confirm
      // and wheelPicker is not looked up.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.wheelPicker;
      WheelView wheelView = ViewBindings.findChildViewById(rootView, id);
      if (wheelView == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; otherwise this throws ClassCastException after all
      // four children were found.
      return new WheelPickerBinding2((ConstraintLayout) rootView, divider, firstText, secondText, wheelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
