/*
 * Exposes ten views under a ConstraintLayout root: two images, a nested content layout, a cover
 * image, a tab strip, three labels, a round tip badge and a pager. Instances come from inflate or
 * bind. inflate builds the tree, and bind resolves every child by ID in field order. bind returns
 * the binding only when each view is present and otherwise throws NullPointerException carrying
 * the absent ID's resource name. The tab strip and the pager are held side by side, but nothing in
 * this class connects them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltario.fjsh.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quavatro.ingkee.base.ui.view.RoundTipView;
import com.quavatro.ingkee.base.ui.viewpager.InkeViewPager;
import com.quavatro.ingkee.common.widget.smarttablayout.SmartTabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileTabsBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final ImageView imageOne;
   @NonNull
   public final ImageView imageTwo;
   /**
    * A separate ConstraintLayout found as a descendant of rootView, so it is never the root
    * itself.
    */
   @NonNull
   public final ConstraintLayout contentLayout;
   /**
    * Looked up under profile_cover, not an ID named after the field. A layout that provides only a
    * differently named ID fails here.
    */
   @NonNull
   public final SimpleDraweeView cover;
   @NonNull
   public final SmartTabLayout tabLayout;
   @NonNull
   public final TextView labelOne;
   @NonNull
   public final TextView labelTwo;
   @NonNull
   public final TextView labelThree;
   @NonNull
   public final RoundTipView roundTip;
   @NonNull
   public final InkeViewPager viewPager;

   public ProfileTabsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageOne,
         @NonNull ImageView imageTwo, @NonNull ConstraintLayout contentLayout,
         @NonNull SimpleDraweeView cover, @NonNull SmartTabLayout tabLayout,
         @NonNull TextView labelOne, @NonNull TextView labelTwo, @NonNull TextView labelThree,
         @NonNull RoundTipView roundTip, @NonNull InkeViewPager viewPager) {
      this.rootView = rootView;
      this.imageOne = imageOne;
      this.imageTwo = imageTwo;
      this.contentLayout = contentLayout;
      this.cover = cover;
      this.tabLayout = tabLayout;
      this.labelOne = labelOne;
      this.labelTwo = labelTwo;
      this.labelThree = labelThree;
      this.roundTip = roundTip;
      this.viewPager = viewPager;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static ProfileTabsBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ProfileTabsBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent, boolean attachToParent) {
      // inflate receives false so it returns the layout's own root. With true it would return
      // parent, and bind would then search and cast parent instead.
      View root = inflater.inflate(R.layout.frag_home_msg, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ProfileTabsBinding bind(@NonNull View rootView) {
      int id;
      // Ten lookups, each setting id first. For example, if the tab strip is absent, the two
      // images, the content layout and the cover are found, then the break leaves id at
      // tab_layout.
      missingId: {
        id = R.id.image_one;
        ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
        if (imageOne == null) {
          break missingId;
        }

        id = R.id.image_two;
        ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
        if (imageTwo == null) {
          break missingId;
        }

        id = R.id.content_layout;
        ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentLayout == null) {
          break missingId;
        }

        id = R.id.profile_cover;
        SimpleDraweeView cover = ViewBindings.findChildViewById(rootView, id);
        if (cover == null) {
          break missingId;
        }

        id = R.id.tab_layout;
        SmartTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
        if (tabLayout == null) {
          break missingId;
        }

        id = R.id.label_one;
        TextView labelOne = ViewBindings.findChildViewById(rootView, id);
        if (labelOne == null) {
          break missingId;
        }

        id = R.id.label_two;
        TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
        if (labelTwo == null) {
          break missingId;
        }

        id = R.id.label_three;
        TextView labelThree = ViewBindings.findChildViewById(rootView, id);
        if (labelThree == null) {
          break missingId;
        }

        id = R.id.tab_round_tip;
        RoundTipView roundTip = ViewBindings.findChildViewById(rootView, id);
        if (roundTip == null) {
          break missingId;
        }

        id = R.id.view_pager;
        InkeViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
        if (viewPager == null) {
          break missingId;
        }

        // The cast requires the layout's top element to be a ConstraintLayout. The nested
        // contentLayout is a different object from rootView.
        return new ProfileTabsBinding((ConstraintLayout) rootView, imageOne, imageTwo, contentLayout,
            cover, tabLayout, labelOne, labelTwo, labelThree, roundTip, viewPager);
      }
      // The message uses the package:id/name form from getResourceName, so a missing pager reports
      // id/view_pager.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
