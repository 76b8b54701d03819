/*
 * Binds the timeline_empty layout: a LinearLayout root with an empty-state view, an error view, a
 * recycler view, a refresh layout and a title bar. Both inflate overloads create the layout and
 * attach it to a parent only when asked, then hand the root to bind. bind finds the five children
 * by id in a fixed order and either builds the binding or throws a NullPointerException naming the
 * first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.teltario.fjsh.R;
import com.teltario.fjsh.view.ErrorView;
import com.teltario.fjsh.view.SmListEmptyView;
import com.teltario.fjsh.view.TimelineTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TimelineEmptyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SmListEmptyView emptyView;

  @NonNull
  public final ErrorView listErrorView;

  @NonNull
  public final RecyclerView listRecyclerView;

  @NonNull
  public final SmartRefreshLayout listRefreshLayout;

  @NonNull
  public final TimelineTitleBar titleBar;

  public TimelineEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull SmListEmptyView emptyView, @NonNull ErrorView listErrorView,
      @NonNull RecyclerView listRecyclerView, @NonNull SmartRefreshLayout listRefreshLayout,
      @NonNull TimelineTitleBar titleBar) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.listErrorView = listErrorView;
    this.listRecyclerView = listRecyclerView;
    this.listRefreshLayout = listRefreshLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimelineEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so parent only supplies layout params; the add below needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.timeline_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelineEmptyBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so it still names the missing view when the block is left.
    int id;
    // The first null lookup breaks out and skips the return. For example, with emptyView present
    // but listErrorView absent, id is R.id.listErrorView on exit, and the recycler view, refresh
    // layout and title bar are not searched.
    missingId: {
      id = R.id.emptyView;
      SmListEmptyView emptyView = (SmListEmptyView) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.listErrorView;
      ErrorView listErrorView = (ErrorView) ViewBindings.findChildViewById(rootView, id);
      if (listErrorView == null) {
        break missingId;
      }

      id = R.id.listRecyclerView;
      RecyclerView listRecyclerView =
          (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listRecyclerView == null) {
        break missingId;
      }

      id = R.id.listRefreshLayout;
      SmartRefreshLayout listRefreshLayout =
          (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (listRefreshLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // The title bar is the last view searched, so it is reported only when every earlier view
      // exists.
      TimelineTitleBar titleBar = (TimelineTitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; another root type throws ClassCastException even though
      // all five children were found.
      return new TimelineEmptyBinding((LinearLayout) rootView, emptyView, listErrorView,
          listRecyclerView, listRefreshLayout, titleBar);
    }
    // getResourceName maps the numeric id to its package:type/entry resource name so the message
    // names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
