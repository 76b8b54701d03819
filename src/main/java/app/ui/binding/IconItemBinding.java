/*
 * Binds R.layout.v_live_gender, whose views inflate merges directly into a caller's parent. The
 * binding's root is therefore that parent, not a view of its own. bind finds three required
 * children by ID and fails with a NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.teltario.fjsh.R;

public final class IconItemBinding implements ViewBinding {
  /**
   * A plain View, since bind does not cast the root it is given.
   */
  public final View rootView;

  public final ImageView iconImage;

  /**
   * Filled from R.id.v_bg and kept as a plain View with no cast.
   */
  public final View dividerView;

  public final TextView tvAge;

  /**
   * tvAge comes before dividerView here, unlike the field order. bind passes them in this
   * order.
   */
  public IconItemBinding(View rootView, ImageView iconImage, TextView tvAge,
      View dividerView) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.tvAge = tvAge;
    this.dividerView = dividerView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static IconItemBinding bind(View rootView) {
    int id;
    // id holds the ID being looked up, so a break leaves the failed ID for the message built after
    // the block.
    missingId: {
      id = R.id.iv_icon;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      return new IconItemBinding(rootView, iconImage, tvAge, dividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static IconItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A null parent fails here with the message "parent", before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is merged straight into the parent, so the parent is bound.
    inflater.inflate(R.layout.v_live_gender, parent);
    // getRoot of the result returns the caller's own ViewGroup. Calling this twice on one parent
    // inflates the layout's views into it a second time.
    return bind(parent);
  }
}
