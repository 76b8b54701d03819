/*
 * Binds R.layout.dialog_sign_in_suc. inflate creates the layout and optionally adds it to a
 * parent. bind looks up four required children by ID, casts the root to LinearLayout and returns
 * them as final fields. A missing child ends in a NullPointerException naming its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.teltario.fjsh.R;

public final class InfoItemBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Filled from R.id.close.
   */
  public final ImageView closeBtn;

  public final TextView tvConfirm;

  /**
   * Filled from R.id.tv_content; detailText comes from R.id.tv_desc.
   */
  public final TextView subtitleText;

  public final TextView detailText;

  public InfoItemBinding(LinearLayout rootView, ImageView closeBtn, TextView tvConfirm,
      TextView subtitleText, TextView detailText) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.tvConfirm = tvConfirm;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static InfoItemBinding bind(View rootView) {
    int id;
    // The lookups stop at the first null, and id still holds that ID. For example, if tv_content
    // is missing, tv_desc is never searched and the message names tv_content.
    missingId: {
      id = R.id.close;
      ImageView closeBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      // Requires the layout's top view to be a LinearLayout, or this cast throws
      // ClassCastException.
      return new InfoItemBinding((LinearLayout) rootView, closeBtn, tvConfirm, subtitleText,
          detailText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static InfoItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static InfoItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached and added only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_sign_in_suc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
