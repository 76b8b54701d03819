/*
 * Gives typed access to the user_setting_list layout: a LinearLayout root holding a
 * UserSettingBar, a SmartRefreshLayout, a RecyclerView and an empty-state view. Both inflate
 * overloads end in bind. bind finds the four children in a fixed order and throws a
 * NullPointerException naming the first absent one. It then casts the root and stores everything.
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
import com.teltario.fjsh.view.SmListEmptyView;
import com.teltario.fjsh.view.UserSettingBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserSettingListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Bound to R.id.mLayNoDatas, while RefreshListBinding3 stores R.id.empty_view in a field of that
   * name; go by the id, not the field name.
   */
  @NonNull
  public final SmListEmptyView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Unlike in RefreshListBinding3, the refresh layout here is a child found by lookup, so it is a
   * different object from rootView.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final UserSettingBar settingBar;

  public UserSettingListBinding(@NonNull LinearLayout rootView,
      @NonNull SmListEmptyView emptyView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull UserSettingBar settingBar) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.settingBar = settingBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserSettingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserSettingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachment follows below when asked for, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.user_setting_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserSettingListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // For example, if mRefreshLayout is absent, mLayNoDatas and mRecyclerView have already been
    // found, id holds R.id.mRefreshLayout at the break, and setting_bar is never checked.
    missingId: {
      id = R.id.mLayNoDatas;
      SmListEmptyView emptyView = (SmListEmptyView) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.mRefreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.setting_bar;
      UserSettingBar settingBar = (UserSettingBar) ViewBindings.findChildViewById(rootView, id);
      if (settingBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four children are found, so a different
      // root type throws ClassCastException instead of the missing-id error.
      return new UserSettingListBinding((LinearLayout) rootView, emptyView, recyclerView,
          refreshLayout, settingBar);
    }
    // The id left by the failed lookup is turned into its resource name so the message says which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
