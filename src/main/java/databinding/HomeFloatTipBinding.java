package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.teltario.fjsh.R;

/**
 * Binding of item_home_float_tip: the home page's floating tip (merged into HomeFloatTipView): its background and its open and close buttons.
 */
public final class HomeFloatTipBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View tipBg;

  @NonNull
  public final View tipHomeFloatClose;

  @NonNull
  public final View tipHomeFloatOpen;

  private HomeFloatTipBinding(@NonNull View rootView, @NonNull View tipBg, @NonNull View tipHomeFloatClose, @NonNull View tipHomeFloatOpen) {
    this.rootView = rootView;
    this.tipBg = tipBg;
    this.tipHomeFloatClose = tipHomeFloatClose;
    this.tipHomeFloatOpen = tipHomeFloatOpen;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** The layout is a merge: its views are added to parent, which becomes getRoot(). */
  @NonNull
  public static HomeFloatTipBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.item_home_float_tip, parent);
    return bind(parent);
  }

  /** Throws NullPointerException naming the first required view that is missing. */
  @NonNull
  public static HomeFloatTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tipBg;
      View tipBg = ViewBindings.findChildViewById(rootView, id);
      if (tipBg == null) {
        break missingId;
      }

      id = R.id.tipHomeFloatClose;
      View tipHomeFloatClose = ViewBindings.findChildViewById(rootView, id);
      if (tipHomeFloatClose == null) {
        break missingId;
      }

      id = R.id.tipHomeFloatOpen;
      View tipHomeFloatOpen = ViewBindings.findChildViewById(rootView, id);
      if (tipHomeFloatOpen == null) {
        break missingId;
      }

      return new HomeFloatTipBinding(rootView, tipBg, tipHomeFloatClose, tipHomeFloatOpen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
