/*
 * Binds three repeated tab slots, each made of a stateful image-text view, a round tip badge and a
 * FrameLayout container. The layout is inflated straight into a parent supplied by the caller.
 * Unlike an inflate that returns its own root, inflate here attaches the layout to parent and then
 * binds parent itself, so getRoot returns that parent. bind searches under rootView for all nine
 * IDs and throws NullPointerException naming the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.teltario.fjsh.R;
import com.quavatro.ingkee.base.ui.stateful.view.StatefulImgTextView;
import com.quavatro.ingkee.base.ui.view.RoundTipView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TabButtonsBinding implements ViewBinding {
   /**
    * Typed as View rather than a specific layout class, because it is whatever parent was passed
    * to inflate or whatever view was given to bind.
    */
   @NonNull
   public final View rootView;
   @NonNull
   public final StatefulImgTextView tabOne;
   @NonNull
   public final RoundTipView badgeOne;
   @NonNull
   public final FrameLayout containerOne;
   @NonNull
   public final StatefulImgTextView tabTwo;
   @NonNull
   public final RoundTipView badgeTwo;
   @NonNull
   public final FrameLayout containerTwo;
   @NonNull
   public final StatefulImgTextView tabThree;
   @NonNull
   public final RoundTipView badgeThree;
   @NonNull
   public final FrameLayout containerThree;

   public TabButtonsBinding(@NonNull View rootView, @NonNull StatefulImgTextView tabOne,
         @NonNull RoundTipView badgeOne, @NonNull FrameLayout containerOne,
         @NonNull StatefulImgTextView tabTwo, @NonNull RoundTipView badgeTwo,
         @NonNull FrameLayout containerTwo, @NonNull StatefulImgTextView tabThree,
         @NonNull RoundTipView badgeThree, @NonNull FrameLayout containerThree) {
      this.rootView = rootView;
      this.tabOne = tabOne;
      this.badgeOne = badgeOne;
      this.containerOne = containerOne;
      this.tabTwo = tabTwo;
      this.badgeTwo = badgeTwo;
      this.containerTwo = containerTwo;
      this.tabThree = tabThree;
      this.badgeThree = badgeThree;
      this.containerThree = containerThree;
   }

   @Override
   @NonNull
   public View getRoot() {
      return rootView;
   }

   /**
    * There is no single-argument overload, because this layout is always inflated into a parent.
    */
   @NonNull
   public static TabButtonsBinding inflate(@NonNull LayoutInflater inflater,
         @NonNull ViewGroup parent) {
      // The explicit check throws NullPointerException with the message parent before any
      // inflation. The non-null annotation alone does not stop a null at run time.
      if (parent == null) {
         throw new NullPointerException("parent");
      }
      // The two-argument inflate attaches the result to parent and returns parent. That is why
      // bind receives parent rather than a separate root.
      inflater.inflate(R.layout.v_header_func_msg, parent);
      return bind(parent);
   }

   @NonNull
   public static TabButtonsBinding bind(@NonNull View rootView) {
      int id;
      // Nine lookups in slot order: tab, badge and container for slot one, then the same three for
      // slot two, then for slot three.
      missingId: {
        id = R.id.tab_one;
        StatefulImgTextView tabOne = ViewBindings.findChildViewById(rootView, id);
        if (tabOne == null) {
          break missingId;
        }

        id = R.id.badge_one;
        RoundTipView badgeOne = ViewBindings.findChildViewById(rootView, id);
        if (badgeOne == null) {
          break missingId;
        }

        id = R.id.container_one;
        FrameLayout containerOne = ViewBindings.findChildViewById(rootView, id);
        if (containerOne == null) {
          break missingId;
        }

        id = R.id.tab_two;
        StatefulImgTextView tabTwo = ViewBindings.findChildViewById(rootView, id);
        if (tabTwo == null) {
          break missingId;
        }

        id = R.id.badge_two;
        RoundTipView badgeTwo = ViewBindings.findChildViewById(rootView, id);
        if (badgeTwo == null) {
          break missingId;
        }

        id = R.id.container_two;
        FrameLayout containerTwo = ViewBindings.findChildViewById(rootView, id);
        if (containerTwo == null) {
          break missingId;
        }

        id = R.id.tab_three;
        StatefulImgTextView tabThree = ViewBindings.findChildViewById(rootView, id);
        if (tabThree == null) {
          break missingId;
        }

        id = R.id.badge_three;
        RoundTipView badgeThree = ViewBindings.findChildViewById(rootView, id);
        if (badgeThree == null) {
          break missingId;
        }

        id = R.id.container_three;
        FrameLayout containerThree = ViewBindings.findChildViewById(rootView, id);
        if (containerThree == null) {
          break missingId;
        }

        // No cast is needed, because rootView is stored as a plain View.
        return new TabButtonsBinding(rootView, tabOne, badgeOne, containerOne, tabTwo, badgeTwo,
            containerTwo, tabThree, badgeThree, containerThree);
      }
      // For example, if badge_two is missing, the first four lookups succeed and the message names
      // id/badge_two.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
