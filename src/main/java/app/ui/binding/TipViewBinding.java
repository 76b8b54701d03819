/*
 * Binds R.layout.view_tab_default, whose views inflate merges into a required parent; that parent
 * then becomes the binding's root. bind finds a TextView under R.id.tvTabName and a RoundTipView
 * under R.id.tvTabRedPoint. It throws a NullPointerException naming the first ID not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltario.fjsh.R;
import com.quavatro.ingkee.base.ui.view.RoundTipView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TipViewBinding implements ViewBinding {
  /**
   * An untyped View, because bind never casts its root; after inflate it is the caller's
   * ViewGroup.
   */
  public final View rootView;

  public final TextView titleView;

  public final RoundTipView tipView;

  /**
   * Stores the root and both children as given; bind has already checked them for null.
   */
  public TipViewBinding(View rootView, TextView titleView, RoundTipView tipView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.tipView = tipView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static TipViewBinding bind(View rootView) {
    int id;
    // A null lookup breaks out with id still set to that ID, so the message names the missing
    // view.
    missingId: {
      id = R.id.tvTabName;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvTabRedPoint;
      RoundTipView tipView = (RoundTipView) ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }

      return new TipViewBinding(rootView, titleView, tipView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static TipViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A null parent fails here with the message "parent", before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is merged straight into the parent, so the parent is bound.
    inflater.inflate(R.layout.view_tab_default, parent);
    // The result's getRoot returns the caller's parent. A second call on the same parent merges
    // the layout's views into it again.
    return bind(parent);
  }
}
