/*
 * Wraps an inflated filter-list item so callers reach its root FrameLayout and three child views
 * through fields instead of repeated lookups. Both inflate overloads end in bind, which casts the
 * root and hands it to the private constructor, where each child is found once by id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltario.fjsh.R;

/**
 * The views of item_beauty_filter.xml: an item of the beauty filter list: the filter's picture, its name and the value tip
 */
public final class BeautyFilterItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;
  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView filterImage;
  @NonNull
  public final android.widget.TextView nameText;
  @NonNull
  public final android.widget.TextView infoText;

  /**
   * Each child is found with findViewById over the root's whole subtree, once; the fields are
   * final, so they keep pointing at these views.
   */
  private BeautyFilterItemBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.filterImage = rootView.findViewById(R.id.filter_image);
    this.nameText = rootView.findViewById(R.id.name_text);
    this.infoText = rootView.findViewById(R.id.info_text);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeautyFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeautyFilterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so a given parent only supplies layout parameters; with
    // attachToParent true, addView needs a non-null parent.
    View root = inflater.inflate(R.layout.item_beauty_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeautyFilterItemBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the given root is not a FrameLayout.
    return new BeautyFilterItemBinding((FrameLayout) rootView);
  }
}
