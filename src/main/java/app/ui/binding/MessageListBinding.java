/*
 * Binds layout act_guard_list, whose root must be a LinearLayout, to a MsgTitleBar, an
 * InkeViewPager and a SmartTabLayout. Both inflate overloads end in bind on the freshly inflated
 * root; the one-argument form inflates without a parent and never attaches. bind fails with a
 * NullPointerException naming the first absent id, and with a ClassCastException if the root is
 * not a LinearLayout.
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

import com.teltario.fjsh.R;
import com.teltario.fjsh.view.MsgTitleBar;
import com.quavatro.ingkee.base.ui.viewpager.InkeViewPager;
import com.quavatro.ingkee.common.widget.smarttablayout.SmartTabLayout;

public final class MessageListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MsgTitleBar titleBar;

  @NonNull
  public final InkeViewPager viewPager;

  @NonNull
  public final SmartTabLayout tabLayout;

  public MessageListBinding(@NonNull LinearLayout rootView, @NonNull MsgTitleBar titleBar,
      @NonNull InkeViewPager viewPager, @NonNull SmartTabLayout tabLayout) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root, which bind
    // needs. parent only supplies layout params, and attaching is done by addView below.
    View root = inflater.inflate(R.layout.act_guard_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.titleBar;
      MsgTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      InkeViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewPagerTabs;
      SmartTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The cast succeeds only when the layout's root is a LinearLayout, matching the getRoot
      // return type.
      return new MessageListBinding((LinearLayout) rootView, titleBar, viewPager, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
