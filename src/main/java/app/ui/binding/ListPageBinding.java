/*
 * Holds the views of the frag_friend_list layout: a FrameLayout root with an empty-state view, an
 * error view, a RecyclerView and a SmartRefreshLayout. Both inflate overloads share one path into
 * bind. bind looks up empty_view, error_view, rv and srl in that order and stops at the first
 * absent one. An instance therefore always carries all four children, and a failure names exactly
 * one missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltario.fjsh.R;
import com.teltario.fjsh.view.ErrorView;
import com.teltario.fjsh.view.SmListEmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ListPageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SmListEmptyView emptyView;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public ListPageBinding(@NonNull FrameLayout rootView, @NonNull SmListEmptyView emptyView,
      @NonNull ErrorView errorView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, while adding the view is left to the next step. A null
    // parent combined with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.frag_friend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListPageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // For example, if rv is missing, id was set to rv just before its lookup, so the message ends
    // with rv's resource name and srl is never searched.
    missingId: {
      id = R.id.empty_view;
      SmListEmptyView emptyView = ViewBindings.findChildViewById(rootView, R.id.empty_view);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.error_view;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, R.id.error_view);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.rv);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.srl);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root cast comes after every lookup, so a wrong root type surfaces as
      // ClassCastException only when all four children exist.
      return new ListPageBinding((FrameLayout) rootView, emptyView, errorView, recyclerView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
