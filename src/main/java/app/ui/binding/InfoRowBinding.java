/*
 * Binds the info_row layout, a row with a divider, icon, label, value, sub text and a right-side
 * image, into one object with typed fields. inflate builds the layout and hands its root to bind.
 * bind finds the six children in a fixed order and either returns the wrapper or throws with the
 * first id it could not find. The fields are final and set once in the constructor, so a binding
 * keeps the views found at bind time.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltario.fjsh.R;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

public final class InfoRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final SafetySimpleDraweeView right;

  @NonNull
  public final AppCompatTextView subText;

  @NonNull
  public final AppCompatTextView value;

  /**
   * Parameters run label before icon, unlike the field declarations, and bind passes them in that
   * order; a caller building this by hand must follow the parameter order.
   */
  public InfoRowBinding(@NonNull ConstraintLayout root, @NonNull View divider,
      @NonNull AppCompatTextView label, @NonNull AppCompatImageView icon,
      @NonNull SafetySimpleDraweeView right, @NonNull AppCompatTextView subText,
      @NonNull AppCompatTextView value) {
    this.root = root;
    this.divider = divider;
    this.label = label;
    this.icon = icon;
    this.right = right;
    this.subText = subText;
    this.value = value;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static InfoRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params while attachToParent is false; when attachToParent is
    // true a null parent fails at addView.
    View root = inflater.inflate(R.layout.info_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Lookup order decides the error text: with both label and value absent, the exception names
      // label, since label is checked first.
      id = R.id.label;
      AppCompatTextView label = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.right;
      // A view under the right id that is not a SafetySimpleDraweeView throws ClassCastException,
      // not the missing-view error.
      SafetySimpleDraweeView right = (SafetySimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.sub_text;
      AppCompatTextView subText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.value;
      AppCompatTextView value = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      return new InfoRowBinding((ConstraintLayout) rootView, divider, label, icon, right, subText,
          value);
    }
    // getResourceName turns the numeric id back into its resource name so the message reads as the
    // layout id rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
