/*
 * Binds the tab_pager layout, a title bar, a tab strip and a view pager inside a LinearLayout,
 * into one object with typed fields. inflate builds the layout and passes its root to bind. bind
 * finds the three children in order and either returns the wrapper or throws with the first
 * missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltario.fjsh.R;
import com.teltario.fjsh.view.MsgTitleBar;
import com.quavatro.ingkee.base.ui.viewpager.InkeViewPager;
import com.quavatro.ingkee.common.widget.smarttablayout.SmartTabLayout;

public final class TabPagerBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Found under the viewpager id, so renaming that id in the layout requires changing the lookup
   * in bind, not this field name.
   */
  @NonNull
  public final InkeViewPager pager;

  @NonNull
  public final SmartTabLayout tabs;

  @NonNull
  public final MsgTitleBar titleBar;

  /**
   * The constructor takes tabs, titleBar, pager in that order, matching bind's lookups rather than
   * the field declarations.
   */
  public TabPagerBinding2(@NonNull LinearLayout root, @NonNull SmartTabLayout tabs,
      @NonNull MsgTitleBar titleBar, @NonNull InkeViewPager pager) {
    this.root = root;
    this.pager = pager;
    this.tabs = tabs;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TabPagerBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabPagerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; when attachToParent is true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.tab_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPagerBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tabs;
      SmartTabLayout tabs = (SmartTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.title_bar;
      MsgTitleBar titleBar = (MsgTitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.viewpager;
      InkeViewPager viewpager = (InkeViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new TabPagerBinding2((LinearLayout) rootView, tabs, titleBar, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
