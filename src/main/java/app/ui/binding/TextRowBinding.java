/*
 * Holds the views of the item_user_info_id layout: a LinearLayout row with three TextViews stored
 * as start, title and value. bind finds tv_location, tv_name and tv_value in that order. It fails
 * with a NullPointerException naming the first one that is missing, so an instance exists only for
 * a complete row.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.teltario.fjsh.R;

public final class TextRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds tv_location, while title holds tv_name and value holds tv_value.
   */
  @NonNull
  public final TextView start;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView value;

  /**
   * All three parameters are TextViews, so the call must keep the location, name, value order or
   * views end up in the wrong fields.
   */
  public TextRowBinding(@NonNull LinearLayout rootView, @NonNull TextView start,
      @NonNull TextView title, @NonNull TextView value) {
    this.rootView = rootView;
    this.start = start;
    this.title = title;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done next and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_user_info_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_location;
      TextView start = ViewBindings.findChildViewById(rootView, R.id.tv_location);
      if (start == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.tv_name);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView value = ViewBindings.findChildViewById(rootView, R.id.tv_value);
      if (value == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all three lookups, so a root of another type throws
      // ClassCastException rather than the missing-view message.
      return new TextRowBinding((LinearLayout) rootView, start, title, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
