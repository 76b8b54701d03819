/*
 * Gives typed access to the refresh_list3 layout, whose root is itself a SmartRefreshLayout
 * holding an empty-state view and a RecyclerView. Both inflate overloads end in bind. bind looks
 * up the two children in order and throws a NullPointerException naming the first absent id.
 * Otherwise it reuses the root as the refresh layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.teltario.fjsh.R;
import com.teltario.fjsh.view.SmListEmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RefreshListBinding3 implements ViewBinding {
  @NonNull
  public final SmartRefreshLayout rootView;

  /**
   * Bound to R.id.empty_view, not to an id matching this field's name.
   */
  @NonNull
  public final SmListEmptyView mLayNoDatas;

  @NonNull
  public final RecyclerView mRecyclerView;

  /**
   * Always the same object as rootView, because bind assigns the single cast root to both fields.
   */
  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  public RefreshListBinding3(@NonNull SmartRefreshLayout rootView,
      @NonNull SmListEmptyView mLayNoDatas, @NonNull RecyclerView mRecyclerView,
      @NonNull SmartRefreshLayout mRefreshLayout) {
    this.rootView = rootView;
    this.mLayNoDatas = mLayNoDatas;
    this.mRecyclerView = mRecyclerView;
    this.mRefreshLayout = mRefreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshListBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshListBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachment false supplies layout params without attaching; attaching is
    // done below only when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.refresh_list3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshListBinding3 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.empty_view;
      SmListEmptyView mLayNoDatas = (SmListEmptyView) ViewBindings.findChildViewById(rootView, id);
      if (mLayNoDatas == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      // The root itself is the refresh layout.
      SmartRefreshLayout mRefreshLayout = (SmartRefreshLayout) rootView;

      // The refresh layout comes from the root, not from a lookup, because findChildViewById never
      // returns rootView itself. A root that is not a SmartRefreshLayout fails the cast above with
      // ClassCastException.
      return new RefreshListBinding3(mRefreshLayout, mLayNoDatas, mRecyclerView,
          mRefreshLayout);
    }
    // Reached only through a break, with id still set to the absent child's id, either empty_view
    // or mRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
