/*
 * Binds the recycler_panel_confirm layout to eight children: four text views, an icon, a
 * RecyclerView, a FrameLayout and a plain View. inflate builds the tree and passes its root to
 * bind, which looks each child up by id in a fixed order. bind stops at the first absent id with a
 * NullPointerException that names it. The root has to be a ConstraintLayout, since bind casts it
 * before building the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltario.fjsh.R;

public final class RecyclerPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final FrameLayout confirmNShareLL;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView costText;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as plain View, so the lookup succeeds whatever View subclass the layout uses for this
   * id.
   */
  @NonNull
  public final View viewLine;

  public RecyclerPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView confirmText, @NonNull FrameLayout confirmNShareLL,
      @NonNull ImageView ivIcon, @NonNull RecyclerView recyclerView,
      @NonNull TextView costText, @NonNull TextView tvName,
      @NonNull TextView tvTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.confirmText = confirmText;
    this.confirmNShareLL = confirmNShareLL;
    this.ivIcon = ivIcon;
    this.recyclerView = recyclerView;
    this.costText = costText;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached root, no parent layout params; the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here only shapes the layout params; attaching happens separately below and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.recycler_panel_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerPanelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The id variable is overwritten before each lookup, so on exit it names the failed view. For
    // example, if the first four views are found and costText is not, the exception names
    // R.id.costText.
    missingId: {
      id = R.id.confirmText;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.confirmNShareLL;
      FrameLayout confirmNShareLL = ViewBindings.findChildViewById(rootView, id);
      if (confirmNShareLL == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.costText;
      TextView costText = ViewBindings.findChildViewById(rootView, id);
      if (costText == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewLine;
      // Checked last, so a missing viewLine is reported only after the other seven lookups
      // succeed.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Built only once all eight views are non-null; the root cast throws ClassCastException for
      // any other root type.
      return new RecyclerPanelBinding((ConstraintLayout) rootView, confirmText, confirmNShareLL,
          ivIcon, recyclerView, costText, tvName, tvTitle,
          viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
