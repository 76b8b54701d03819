/*
 * Binds the views of layout v_float_screen_msg: two SafetySimpleDraweeViews, one LinearLayout and
 * four TextViews. inflate places the layout inside the caller's parent and then binds against that
 * parent. bind can also be called directly on any view that already contains these ids. Lookups
 * stop at the first id that cannot be found and report it by resource name in a
 * NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltario.fjsh.R;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

public final class ItemPhotoTextBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final SafetySimpleDraweeView photoFirst;

  @NonNull
  public final SafetySimpleDraweeView photoSecond;

  /**
   * Bound to the child with id rootLayout, which is a separate view from rootView; rootView is
   * whatever view bind received.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final TextView textFourth;

  public ItemPhotoTextBinding(@NonNull View rootView, @NonNull SafetySimpleDraweeView photoFirst,
      @NonNull SafetySimpleDraweeView photoSecond, @NonNull LinearLayout container,
      @NonNull TextView textFirst, @NonNull TextView textSecond, @NonNull TextView textThird,
      @NonNull TextView textFourth) {
    this.rootView = rootView;
    this.photoFirst = photoFirst;
    this.photoSecond = photoSecond;
    this.container = container;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's views are attached to parent by this call, so bind receives parent and the
    // resulting getRoot returns that same parent.
    inflater.inflate(R.layout.v_float_screen_msg, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemPhotoTextBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // findChildViewById only searches the children of rootView and their subtrees. A non-ViewGroup
    // root therefore makes the first lookup fail, and bind reports ivReceiveAvatar as missing.
    missingId: {
      id = R.id.ivReceiveAvatar;
      SafetySimpleDraweeView photoFirst = ViewBindings.findChildViewById(rootView, id);
      if (photoFirst == null) {
        break missingId;
      }

      id = R.id.ivSendAvatar;
      SafetySimpleDraweeView photoSecond = ViewBindings.findChildViewById(rootView, id);
      if (photoSecond == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tvContentFirst;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.tvContentSecond;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.tvReceiveName;
      TextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = R.id.tvSendName;
      TextView textFourth = ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views. The arguments must stay in
      // constructor order because several share a type and would still compile if swapped.
      return new ItemPhotoTextBinding(rootView, photoFirst, photoSecond, container,
          textFirst, textSecond, textThird, textFourth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
