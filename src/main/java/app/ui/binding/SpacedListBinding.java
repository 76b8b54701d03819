/*
 * Gives typed access to the activity_gallery layout: a LinearLayout root with a RecyclerView, a
 * Space and two TextViews, found by id in bind after inflate builds the tree. One field,
 * innerLayout, is not looked up at all but taken from the root, so root and innerLayout refer to
 * the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.teltario.fjsh.R;

public final class SpacedListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Same object as root; changes made through either field affect one view.
   */
  @NonNull
  public final LinearLayout innerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  public SpacedListBinding(@NonNull LinearLayout root, @NonNull LinearLayout innerLayout,
      @NonNull RecyclerView recyclerView, @NonNull Space spacer, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.root = root;
    this.innerLayout = innerLayout;
    this.recyclerView = recyclerView;
    this.spacer = spacer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SpacedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpacedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams only; addView below runs just when attachToParent is true, and
    // then parent must not be null.
    View root = inflater.inflate(R.layout.activity_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpacedListBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    missingId: {
      // This cast runs before any id is assigned, so a root that is not a LinearLayout throws
      // ClassCastException rather than the missing-view exception.
      LinearLayout innerLayout = (LinearLayout) rootView;

      // Order is recycle_view, statusBarSpace, tv_cancel, tv_complete; e.g. with tv_cancel absent,
      // id is R.id.tv_cancel at the break and tv_complete is never checked.
      id = R.id.recycle_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.statusBarSpace;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      // titleText holds the view with id tv_cancel and subtitleText the one with tv_complete.
      id = R.id.tv_cancel;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new SpacedListBinding((LinearLayout) rootView, innerLayout, recyclerView, spacer,
          titleText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
