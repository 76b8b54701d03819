/*
 * Binds layout act_friend_list to its SmartTabLayout, MsgTitleBar and ViewPager under a
 * LinearLayout root. The inflate overloads inflate the layout detached, add it to a parent only
 * when asked, and pass the new root to bind. bind searches the root's descendants for three ids in
 * turn and throws a NullPointerException with the resource name of the first one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.teltario.fjsh.R;
import com.teltario.fjsh.view.MsgTitleBar;
import com.quavatro.ingkee.common.widget.smarttablayout.SmartTabLayout;

public final class MessageTabsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SmartTabLayout tabLayout;

  @NonNull
  public final MsgTitleBar titleBar;

  @NonNull
  public final ViewPager viewPager;

  public MessageTabsBinding(@NonNull LinearLayout rootView, @NonNull SmartTabLayout tabLayout,
      @NonNull MsgTitleBar titleBar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageTabsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_friend_list, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent fails here, after inflation has already
      // run.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageTabsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.tabs;
      SmartTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      MsgTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // Uses the androidx ViewPager class; a view with id view_pager of an unrelated class would
      // fail this assignment with ClassCastException.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new MessageTabsBinding((LinearLayout) rootView, tabLayout, titleBar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
