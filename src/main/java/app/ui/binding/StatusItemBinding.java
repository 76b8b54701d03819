/*
 * Binds the status_item layout, whose left and right icon-and-text pairs are added straight into a
 * caller-supplied parent rather than under a root of their own. inflate therefore requires a
 * parent, inflates into it and then binds the parent itself. bind looks up the four children under
 * whatever view it is given and throws with the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;

import com.teltario.fjsh.R;

public final class StatusItemBinding implements ViewBinding {
  /**
   * Holds the view bind was given; after inflate this is the parent passed in, not a view created
   * by the inflation.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView rightText;

  public StatusItemBinding(@NonNull View rootView, @NonNull ImageView leftIcon,
      @NonNull TextView leftText, @NonNull ImageView rightIcon, @NonNull TextView rightText) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.leftText = leftText;
    this.rightIcon = rightIcon;
    this.rightText = rightText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Enforces at runtime the non-null requirement that the annotation only declares, failing with
    // a NullPointerException whose message is parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the inflated views to parent, so the method has no
    // separate root to return and must search parent instead.
    inflater.inflate(R.layout.status_item, parent);
    // Binding the parent means its lookups cover every child of parent, not just the views this
    // call inflated.
    return bind(parent);
  }

  @NonNull
  public static StatusItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.left_icon;
      ImageView leftIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.left_text;
      TextView leftText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.right_icon;
      ImageView rightIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.right_text;
      TextView rightText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      // rootView is stored uncast, so any view type works as the root, unlike bindings that need a
      // specific layout class.
      return new StatusItemBinding(rootView, leftIcon, leftText, rightIcon, rightText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
