/*
 * Wraps a FrameLayout-rooted layout whose bind step finds an ImageFilterView and four TextViews by
 * id, in a fixed order. It returns a binding only if every one of them exists. Both inflate
 * overloads create the tree and pass it to bind, so inflated and externally supplied trees go
 * through the same checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.teltario.fjsh.R;

public final class ImageFilterTextsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Bound from bg_top as an ImageFilterView, so a plain ImageView at that id would fail the cast
   * in bind.
   */
  @NonNull
  public final ImageFilterView imageView;

  /**
   * The four text fields follow the lookup order in bind: tv_cancel, tv_confirm, tv_desc and
   * tv_title fill textFirst through textFourth.
   */
  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final TextView textFourth;

  public ImageFilterTextsBinding(@NonNull FrameLayout rootView,
      @NonNull ImageFilterView imageView, @NonNull TextView textFirst,
      @NonNull TextView textSecond, @NonNull TextView textThird, @NonNull TextView textFourth) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageFilterTextsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageFilterTextsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attachment is done separately, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_pay_warn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageFilterTextsBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bg_top;
      ImageFilterView imageView = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView textFirst = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView textSecond = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView textThird = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView textFourth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a FrameLayout therefore throws
      // ClassCastException after all five child lookups have passed.
      return new ImageFilterTextsBinding((FrameLayout) rootView, imageView, textFirst, textSecond,
          textThird, textFourth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
