/*
 * Binds the view_pager_tabs layout, whose views are inflated straight into a parent supplied by
 * the caller, and that parent becomes the binding's root. There is no standalone inflate and the
 * root is not cast. inflate adds the layout's content to parent and calls bind on parent itself,
 * so rootView is the parent and its type is plain View. bind resolves twenty children, among them
 * a SmartTabLayout, a ViewPager and a ViewPagerTabView, and the instance simply holds these
 * references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.teltario.fjsh.view.ViewPagerTabView;
import com.quavatro.ingkee.common.widget.smarttablayout.SmartTabLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.teltario.fjsh.R;

public final class ViewPagerTabsBinding2 implements ViewBinding {

   /**
    * Typed View because bind stores whatever it is given without a cast; after inflate it is the
    * parent container, not a view created from the layout.
    */
   public final View rootView;
   /**
    * Filled from the child found under R.id.backImage; the field is a plain View, so no cast is
    * applied and any class is accepted there.
    */
   public final View overlayView;
   public final AppCompatTextView titleText;
   public final ImageView iconImage;
   public final TextView labelText;
   public final View separatorView;
   public final ImageView badgeImage;
   public final TextView countText;
   public final SVGAImageView animationView;
   public final TextView nameText;
   public final TextView timeText;
   public final ConstraintLayout contentLayout;
   /**
    * tabLayout, viewPager and pagerTabView are all required by bind, so a layout variant without
    * the tab strip or the pager cannot be bound.
    */
   public final SmartTabLayout tabLayout;
   public final ViewPager viewPager;
   public final ViewPagerTabView pagerTabView;
   public final ImageView closeImage;
   public final AppCompatTextView hintText;
   public final AppCompatImageView arrowImage;
   public final TextView subtitleText;
   public final TextView footerText;
   /**
    * The last view bind looks up, so it is reported as absent only when all nineteen earlier
    * children exist.
    */
   public final TextView giftWallNum;

   /**
    * Parameters follow bind's lookup order. Several share the View, TextView or ImageView type, so
    * reordering arguments compiles yet assigns the wrong views.
    */
   public ViewPagerTabsBinding2(final View rootView, final View overlayView,
         final AppCompatTextView titleText, final ImageView iconImage, final TextView labelText,
         final View separatorView, final ImageView badgeImage, final TextView countText,
         final SVGAImageView animationView, final TextView nameText, final TextView timeText,
         final ConstraintLayout contentLayout, final SmartTabLayout tabLayout,
         final ViewPager viewPager, final ViewPagerTabView pagerTabView,
         final ImageView closeImage, final AppCompatTextView hintText,
         final AppCompatImageView arrowImage, final TextView subtitleText,
         final TextView footerText, final TextView giftWallNum) {
      this.rootView = rootView;
      this.overlayView = overlayView;
      this.titleText = titleText;
      this.iconImage = iconImage;
      this.labelText = labelText;
      this.separatorView = separatorView;
      this.badgeImage = badgeImage;
      this.countText = countText;
      this.animationView = animationView;
      this.nameText = nameText;
      this.timeText = timeText;
      this.contentLayout = contentLayout;
      this.tabLayout = tabLayout;
      this.viewPager = viewPager;
      this.pagerTabView = pagerTabView;
      this.closeImage = closeImage;
      this.hintText = hintText;
      this.arrowImage = arrowImage;
      this.subtitleText = subtitleText;
      this.footerText = footerText;
      this.giftWallNum = giftWallNum;
   }

   /**
    * Looks up the twenty required children in a fixed order and returns only if all are found.
    * It stops at the first missing one, so this order decides which id is reported when several
    * are missing. A view of another class under one of these ids makes its cast throw
    * ClassCastException.
    */
   public static ViewPagerTabsBinding2 bind(final View rootView) {
      // id of the view being looked up, reported when it is missing
      int id = R.id.backImage;
      // The overlay view is resolved through R.id.backImage, so renaming or removing that id in
      // the layout is what makes this first check fail and get reported.
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView != null) {
         id = R.id.titleText;
         AppCompatTextView titleText = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
         if (titleText != null) {
            id = R.id.iconImage;
            ImageView iconImage = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (iconImage != null) {
               id = R.id.labelText;
               TextView labelText = (TextView)ViewBindings.findChildViewById(rootView, id);
               if (labelText != null) {
                  id = R.id.separatorView;
                  View separatorView = ViewBindings.findChildViewById(rootView, id);
                  if (separatorView != null) {
                     id = R.id.badgeImage;
                     ImageView badgeImage = (ImageView)ViewBindings.findChildViewById(rootView, id);
                     if (badgeImage != null) {
                        id = R.id.countText;
                        TextView countText = (TextView)ViewBindings.findChildViewById(rootView, id);
                        if (countText != null) {
                           id = R.id.animationView;
                           SVGAImageView animationView = (SVGAImageView)ViewBindings.findChildViewById(rootView, id);
                           if (animationView != null) {
                              id = R.id.nameText;
                              TextView nameText = (TextView)ViewBindings.findChildViewById(rootView, id);
                              if (nameText != null) {
                                 id = R.id.timeText;
                                 TextView timeText = (TextView)ViewBindings.findChildViewById(rootView, id);
                                 if (timeText != null) {
                                    id = R.id.contentLayout;
                                    ConstraintLayout contentLayout = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
                                    if (contentLayout != null) {
                                       // The tab strip, pager and tab view are looked up one after
                                       // another. With all earlier views present, an absent
                                       // R.id.viewPager ends the chain here, and the seven views
                                       // after it are never searched.
                                       id = R.id.tabLayout;
                                       SmartTabLayout tabLayout = (SmartTabLayout)ViewBindings.findChildViewById(rootView, id);
                                       if (tabLayout != null) {
                                          id = R.id.viewPager;
                                          ViewPager viewPager = (ViewPager)ViewBindings.findChildViewById(rootView, id);
                                          if (viewPager != null) {
                                             id = R.id.pagerTabView;
                                             ViewPagerTabView pagerTabView = (ViewPagerTabView)ViewBindings.findChildViewById(rootView, id);
                                             if (pagerTabView != null) {
                                                id = R.id.closeImage;
                                                ImageView closeImage = (ImageView)ViewBindings.findChildViewById(rootView, id);
                                                if (closeImage != null) {
                                                   id = R.id.hintText;
                                                   AppCompatTextView hintText = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
                                                   if (hintText != null) {
                                                      id = R.id.arrowImage;
                                                      AppCompatImageView arrowImage = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
                                                      if (arrowImage != null) {
                                                         id = R.id.subtitleText;
                                                         TextView subtitleText = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                         if (subtitleText != null) {
                                                            id = R.id.footerText;
                                                            TextView footerText = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                            if (footerText != null) {
                                                               id = R.id.giftWallNum;
                                                               TextView giftWallNum = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                               if (giftWallNum != null) {
                                                                  // rootView is passed on without a cast, so the
                                                                  // root's class is never checked.
                                                                  return new ViewPagerTabsBinding2(rootView, overlayView, titleText, iconImage, labelText, separatorView, badgeImage, countText, animationView, nameText, timeText, contentLayout, tabLayout, viewPager, pagerTabView, closeImage, hintText, arrowImage, subtitleText, footerText, giftWallNum);
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only after some lookup returns null; id holds that lookup's id, and
      // getResourceName turns it into package:type/entry form for the message.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * parent is required: a null parent throws NullPointerException with the message "parent"
    * before anything is inflated. The two-argument inflate attaches the layout's views to parent,
    * and bind then searches parent. Any views parent already held before this call are therefore
    * searched as well.
    */
   public static ViewPagerTabsBinding2 inflate(final LayoutInflater inflater, final ViewGroup parent) {
      if (parent != null) {
         inflater.inflate(R.layout.view_pager_tabs, parent);
         // If bind throws here, the inflated views stay attached to parent, because the inflate
         // call above has already added them.
         return bind(parent);
      } else {
         throw new NullPointerException("parent");
      }
   }

   /**
    * Returns the parent passed to inflate, or whatever view was given to bind, typed as View.
    */
   @Override
   public View getRoot() {
      return this.rootView;
   }
}
