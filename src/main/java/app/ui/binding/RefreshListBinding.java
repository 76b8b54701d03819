/*
 * Binds R.layout.frag_msg. bind finds five required children by ID. The view under R.id.empty_view
 * is not stored directly but passed to IncludedBinding.bind, so includedBar holds a nested
 * binding. The root is cast to LinearLayout. The first missing ID ends binding with a
 * NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.teltario.fjsh.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RefreshListBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * A nested binding, not a view, whose own views are reached through it; it was built from the
   * view found under R.id.empty_view.
   */
  public final IncludedBinding includedBar;

  /**
   * Filled from R.id.noti_hints; emptyImage comes from R.id.noti_hints_hide.
   */
  public final LinearLayout contentLayout;

  public final ImageView emptyImage;

  public final RecyclerView listView;

  public final SmartRefreshLayout refreshLayout;

  public RefreshListBinding(LinearLayout rootView, IncludedBinding includedBar,
      LinearLayout contentLayout, ImageView emptyImage, RecyclerView listView,
      SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.includedBar = includedBar;
    this.contentLayout = contentLayout;
    this.emptyImage = emptyImage;
    this.listView = listView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RefreshListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.empty_view;
      // Looked up as a plain View because only the nested bind below needs it.
      View includedBar = ViewBindings.findChildViewById(rootView, id);
      if (includedBar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so an exception from the nested bind surfaces ahead of
      // a missing noti_hints, rv or srl. Nothing here catches it, so it passes straight to the
      // caller.
      IncludedBinding binding_includedBar = IncludedBinding.bind(includedBar);

      id = R.id.noti_hints;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.noti_hints_hide;
      ImageView emptyImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Requires the layout's top view to be a LinearLayout, or this cast throws
      // ClassCastException.
      return new RefreshListBinding((LinearLayout) rootView, binding_includedBar, contentLayout, emptyImage, listView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static RefreshListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RefreshListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached and added by hand only when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.frag_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
