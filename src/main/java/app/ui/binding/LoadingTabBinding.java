/*
 * Binds a layout whose views are inflated straight into a caller's container: inflate attaches the
 * loading_tab views to parent and then calls bind on parent, so the binding's root is that
 * container. bind looks up three children in order and throws with the first missing id's resource
 * name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltario.fjsh.R;
import com.teltario.fjsh.link.view.WrapViewPager;
import com.quavatro.ingkee.common.widget.InkeLoadingView;
import com.quavatro.ingkee.common.widget.smarttablayout.SmartTabLayout;

public final class LoadingTabBinding implements ViewBinding {
      @NonNull
    public final InkeLoadingView loadingView;

    @NonNull
    public final WrapViewPager pager;

    /**
     * A plain View with no cast, because it is whichever container was bound.
     */
    @NonNull
    public final View root;

      @NonNull
    public final SmartTabLayout tabStrip;

    public LoadingTabBinding(@NonNull View rootView, @NonNull InkeLoadingView loadingView,
        @NonNull WrapViewPager pager, @NonNull SmartTabLayout tabStrip) {
      this.root = rootView;
      this.loadingView = loadingView;
      this.pager = pager;
      this.tabStrip = tabStrip;
    }

    @Override
    @NonNull
    public View getRoot() {
      return root;
    }

    @NonNull
    public static LoadingTabBinding bind(@NonNull View rootView) {
      // Each lookup breaks out with the id of the first missing view.
      int id;
      missingId: {
        id = R.id.loading_view;
        InkeLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
        if (loadingView == null) {
          break missingId;
        }

        id = R.id.pager;
        WrapViewPager pager = ViewBindings.findChildViewById(rootView, id);
        if (pager == null) {
          break missingId;
        }

        // Filled from the view with id loading_tab_strip.
        id = R.id.loading_tab_strip;
        SmartTabLayout tabStrip = ViewBindings.findChildViewById(rootView, id);
        if (tabStrip == null) {
          break missingId;
        }

        return new LoadingTabBinding(rootView, loadingView, pager, tabStrip);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LoadingTabBinding inflate(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup parent) {
      // The annotation is not checked at run time, so this test makes a null parent fail before
      // any inflation.
      if (parent == null) {
        throw new NullPointerException("parent");
      }
      // With a non-null parent, this two-argument inflate adds the layout's views to parent.
      inflater.inflate(R.layout.loading_tab, parent);
      // Lookups start from parent, so the returned root is the caller's container, not a view
      // created by this layout.
      return bind(parent);
    }
}
