/*
 * Binds the tab_pager_layout: six child views and a ConstraintLayout root are found by id and kept
 * as public final fields. Both inflate overloads create the layout from its resource and pass the
 * top view to bind. bind resolves ids in a fixed order, throws with the resource name of the first
 * one missing, and otherwise builds the binding through the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.teltario.fjsh.R;
import com.quavatro.ingkee.base.ui.view.RoundTipView;
import com.quavatro.ingkee.common.widget.smarttablayout.SmartTabLayout;

public final class TabPagerLayoutBinding implements ViewBinding {
    @NonNull
    public final RoundTipView badge;

    @NonNull
    public final FrameLayout contentFrame;

      @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ConstraintLayout root;

      @NonNull
    public final ImageView rightIcon;

      @NonNull
    public final SmartTabLayout tabStrip;

    @NonNull
    public final ViewPager viewPager;

    /**
     * The order matches bind's lookups. leftIcon and rightIcon are both ImageView, so swapping
     * them compiles but exchanges the two icons.
     */
    public TabPagerLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView leftIcon,
        @NonNull ImageView rightIcon, @NonNull RoundTipView badge,
        @NonNull FrameLayout contentFrame, @NonNull SmartTabLayout tabStrip,
        @NonNull ViewPager viewPager) {
      this.root = rootView;
      this.leftIcon = leftIcon;
      this.rightIcon = rightIcon;
      this.badge = badge;
      this.contentFrame = contentFrame;
      this.tabStrip = tabStrip;
      this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
      return root;
    }

    @NonNull
    public static TabPagerLayoutBinding bind(@NonNull View rootView) {
      // Each lookup breaks out with the id of the first missing view.
      int id;
      // id is updated before each lookup. Example: if left_icon, right_icon and badge resolve but
      // content_frame does not, the message names content_frame, and tab_strip and view_pager are
      // skipped.
      missingId: {
        id = R.id.left_icon;
        ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
        if (leftIcon == null) {
          break missingId;
        }

        id = R.id.right_icon;
        ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
        if (rightIcon == null) {
          break missingId;
        }

        id = R.id.badge;
        RoundTipView badge = ViewBindings.findChildViewById(rootView, id);
        if (badge == null) {
          break missingId;
        }

        id = R.id.content_frame;
        FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
        if (contentFrame == null) {
          break missingId;
        }

        id = R.id.tab_strip;
        SmartTabLayout tabStrip = ViewBindings.findChildViewById(rootView, id);
        if (tabStrip == null) {
          break missingId;
        }

        id = R.id.view_pager;
        ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
        if (viewPager == null) {
          break missingId;
        }

        return new TabPagerLayoutBinding((ConstraintLayout) rootView, leftIcon, rightIcon, badge,
            contentFrame, tabStrip, viewPager);
      }
      // Only reached through a break; getResourceName turns the remembered id into its
      // package:type/entry name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TabPagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
      // Without a parent, the root gets no container layout params and is left detached.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static TabPagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Attachment is done below by addView rather than by inflate, so attachToParent true needs a
      // non-null parent.
      View root = inflater.inflate(R.layout.tab_pager_layout, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      // The binding's root is the inflated view, not the parent.
      return bind(root);
    }
}
