/*
 * Binds the views of layout v_match_screen_item. inflate adds that layout into the given parent
 * and passes the parent to bind, which collects two SafetySimpleDraweeViews and two TextViews from
 * beneath it. A missing view stops binding with a NullPointerException naming its id, so callers
 * get either a fully populated object or none.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltario.fjsh.R;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

public final class ItemPhotoPairBinding implements ViewBinding {
  /**
   * Holds whatever view bind was given; through inflate that is the caller's parent, not a view
   * created from the layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final SafetySimpleDraweeView imageFirst;

  @NonNull
  public final SafetySimpleDraweeView imageSecond;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  public ItemPhotoPairBinding(@NonNull View rootView, @NonNull SafetySimpleDraweeView imageFirst,
      @NonNull SafetySimpleDraweeView imageSecond, @NonNull TextView textFirst,
      @NonNull TextView textSecond) {
    this.rootView = rootView;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoPairBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null parent attaches the new views to it, which is why bind is handed
    // parent instead of the inflater's return value.
    inflater.inflate(R.layout.v_match_screen_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemPhotoPairBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.ivFeMale;
      // The generic result is cast to the declared type at this assignment, so a view with this id
      // but another class raises ClassCastException rather than breaking out.
      SafetySimpleDraweeView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.ivMale;
      SafetySimpleDraweeView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = R.id.tvFemale;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.tvMale;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      return new ItemPhotoPairBinding(rootView, imageFirst, imageSecond, textFirst,
          textSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
