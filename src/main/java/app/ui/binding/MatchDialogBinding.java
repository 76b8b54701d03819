/*
 * Binds the views of the dialog_match_waiting layout to typed fields. Both inflate overloads
 * create the layout unattached, add it to the parent only when asked, and then pass the root to
 * bind. bind looks up the six children by id in a fixed order and builds the binding only if every
 * one is found. The root must be a LinearLayout, because bind casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.teltario.fjsh.R;

/**
 * Binding of dialog_match_waiting, the centred match dialogs (waiting, price tip): title, content, a no-more-tips check with its label, and close / open buttons.
 */
public final class MatchDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final ImageView ivEarnings;

  @NonNull
  public final TextView layoutCheckBtn;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvOpen;

  private MatchDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvContent, @NonNull ImageView ivEarnings, @NonNull TextView layoutCheckBtn, @NonNull TextView tvClose, @NonNull TextView tvOpen) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
    this.ivEarnings = ivEarnings;
    this.layoutCheckBtn = layoutCheckBtn;
    this.tvClose = tvClose;
    this.tvOpen = tvOpen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout is inflated unattached and stays that way.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated with attachToParent false and added afterwards, so the returned view
    // is always the layout's own root, which bind needs. Passing parent still lets it supply the
    // layout params. If attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.dialog_match_waiting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view that is missing. */
  @NonNull
  public static MatchDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches. A break out of this labelled block therefore leaves
    // id naming the first view that was not found, and the code below reports it by resource name.
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The ImageView field ivEarnings is filled from the view whose id is cbNoTipCheck.
      id = R.id.cbNoTipCheck;
      ImageView ivEarnings = ViewBindings.findChildViewById(rootView, id);
      if (ivEarnings == null) {
        break missingId;
      }

      id = R.id.layoutCheckBtn;
      TextView layoutCheckBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheckBtn == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvOpen;
      TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new MatchDialogBinding((LinearLayout) rootView, tvTitle, tvContent, ivEarnings, layoutCheckBtn, tvClose, tvOpen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
