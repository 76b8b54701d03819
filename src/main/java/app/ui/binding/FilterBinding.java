/*
 * Holds the views of the dialog_msg_charge layout: a ConstraintLayout root, one ImageFilterView
 * and five TextViews. Both inflate overloads inflate the layout, optionally attach it to a parent,
 * and pass the root to bind. bind looks up the six child ids in a fixed order and returns an
 * instance only when every one is found; the first missing id ends it with a NullPointerException
 * that carries the id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.teltario.fjsh.R;

public final class FilterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView background;

  /**
   * Bound to tv_cancel. The fields below are bound the same way: roomName to tv_charge, tags to
   * tv_desc, title to tv_task and userCount to tv_title.
   */
  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView roomName;

  @NonNull
  public final TextView tags;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView userCount;

  /**
   * Parameters follow the order in which bind looks the views up, not the field order. Five
   * adjacent TextView parameters mean a swapped argument still compiles and puts a view in the
   * wrong field.
   */
  public FilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView background, @NonNull TextView desc, @NonNull TextView roomName,
      @NonNull TextView tags, @NonNull TextView title, @NonNull TextView userCount) {
    this.rootView = rootView;
    this.background = background;
    this.desc = desc;
    this.roomName = roomName;
    this.tags = tags;
    this.title = title;
    this.userCount = userCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent without adding the view. Attaching happens in the next step, so bind always receives
    // the inflated root. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_msg_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so on a break id names the view that was missing. For
    // example, if tv_charge is absent, bg_top and tv_cancel pass, id holds tv_charge, and the
    // message ends with its full resource name, such as package:id/tv_charge.
    missingId: {
      id = R.id.bg_top;
      ImageFilterView background = ViewBindings.findChildViewById(rootView, R.id.bg_top);
      if (background == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView desc = ViewBindings.findChildViewById(rootView, R.id.tv_cancel);
      if (desc == null) {
        break missingId;
      }

      id = R.id.tv_charge;
      TextView roomName = ViewBindings.findChildViewById(rootView, R.id.tv_charge);
      if (roomName == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tags = ViewBindings.findChildViewById(rootView, R.id.tv_desc);
      if (tags == null) {
        break missingId;
      }

      id = R.id.tv_task;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.tv_task);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView userCount = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (userCount == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed, so a root of another type fails with
      // ClassCastException rather than the missing-view message.
      return new FilterBinding((ConstraintLayout) rootView, background, desc, roomName, tags, title, userCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
