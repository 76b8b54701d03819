/*
 * Holds typed, final references to a nested constraint layout, three image views and a text view
 * found under one inflated root. The inflate overloads create the view tree and hand its root to
 * bind. bind resolves the five ids in order and either returns a complete instance or throws
 * naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.teltario.fjsh.R;

/** Binding for a constraint layout with a nested layout, three images and a text view. */
public final class ImageTripleBinding implements ViewBinding {
  @NonNull public final ConstraintLayout root;

  @NonNull public final ConstraintLayout layout;

  @NonNull public final ImageView imageOne;

  @NonNull public final ImageView imageTwo;

  @NonNull public final ImageView imageThree;

  @NonNull public final TextView labelText;

  public ImageTripleBinding(
      @NonNull ConstraintLayout root,
      @NonNull ConstraintLayout layout,
      @NonNull ImageView imageOne,
      @NonNull ImageView imageTwo,
      @NonNull ImageView imageThree,
      @NonNull TextView labelText
  ) {
    this.root = root;
    this.layout = layout;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ImageTripleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageTripleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind always receives the layout's own root. With
    // attachToParent true, parent must not be null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_confession_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTripleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Order decides the report: if both iv_close and tv_content are absent, only iv_close
      // appears in the exception, since the search stops there.
      id = R.id.csl_content;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; another root type fails here
      // with ClassCastException even when all five children exist.
      return new ImageTripleBinding((ConstraintLayout) rootView, layout, imageOne, imageTwo, imageThree, labelText);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
