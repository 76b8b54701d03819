/*
 * Resolves the nine child views of the profile_header layout into final fields: two drawee images,
 * a badge image, an SVGA effect view and five text views. The inflate overloads create the tree
 * and hand its root to bind. bind checks that every child exists before it constructs the object,
 * so a binding that bind returns has every field non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.opensource.svgaplayer.SVGAImageView;
import com.teltario.fjsh.R;

public final class ProfileHeaderBinding3 implements ViewBinding {

   public final ConstraintLayout rootView;
   public final SimpleDraweeView avatarImage;
   public final SimpleDraweeView coverImage;
   public final ImageView badgeImage;
   public final SVGAImageView effectView;
   public final TextView nameText;
   public final TextView levelText;
   public final TextView fansText;
   public final TextView followText;
   public final TextView descText;

   /**
    * The public constructor stores the views as given, without checks; only bind makes sure they
    * are non-null and found under the same root.
    */
   public ProfileHeaderBinding3(final ConstraintLayout rootView, final SimpleDraweeView avatarImage,
         final SimpleDraweeView coverImage, final ImageView badgeImage,
         final SVGAImageView effectView, final TextView nameText, final TextView levelText,
         final TextView fansText, final TextView followText, final TextView descText) {
      this.rootView = rootView;
      this.avatarImage = avatarImage;
      this.coverImage = coverImage;
      this.badgeImage = badgeImage;
      this.effectView = effectView;
      this.nameText = nameText;
      this.levelText = levelText;
      this.fansText = fansText;
      this.followText = followText;
      this.descText = descText;
   }

   /**
    * Checks run avatar, cover, badge, effect, name, level, fans, follow, desc, and the first null
    * ends the chain. For example, a layout lacking only R.id.levelText produces a message naming
    * that id, and the three text views after it are never looked up. A child of the wrong class
    * under an expected id throws ClassCastException at its cast, before its null check is reached.
    */
   public static ProfileHeaderBinding3 bind(final View rootView) {
      // id of the view being looked up, reported when it is missing
      int id = R.id.profileAvatarImage;
      SimpleDraweeView avatarImage = (SimpleDraweeView)ViewBindings.findChildViewById(rootView, id);
      if (avatarImage != null) {
         id = R.id.profileCoverImage;
         SimpleDraweeView coverImage = (SimpleDraweeView)ViewBindings.findChildViewById(rootView, id);
         if (coverImage != null) {
            id = R.id.profileBadgeImage;
            ImageView badgeImage = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (badgeImage != null) {
               id = R.id.effectView;
               SVGAImageView effectView = (SVGAImageView)ViewBindings.findChildViewById(rootView, id);
               if (effectView != null) {
                  id = R.id.profileNameText;
                  TextView nameText = (TextView)ViewBindings.findChildViewById(rootView, id);
                  if (nameText != null) {
                     id = R.id.levelText;
                     TextView levelText = (TextView)ViewBindings.findChildViewById(rootView, id);
                     if (levelText != null) {
                        id = R.id.fansText;
                        TextView fansText = (TextView)ViewBindings.findChildViewById(rootView, id);
                        if (fansText != null) {
                           id = R.id.followText;
                           TextView followText = (TextView)ViewBindings.findChildViewById(rootView, id);
                           if (followText != null) {
                              id = R.id.descText;
                              TextView descText = (TextView)ViewBindings.findChildViewById(rootView, id);
                              if (descText != null) {
                                 return new ProfileHeaderBinding3((ConstraintLayout)rootView, avatarImage, coverImage, badgeImage, effectView, nameText, levelText, fansText, followText, descText);
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only when some lookup returned null; id still holds that lookup's id, because
      // every branch in which all lookups succeed returns first.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static ProfileHeaderBinding3 inflate(final LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static ProfileHeaderBinding3 inflate(final LayoutInflater inflater, final ViewGroup parent,
         final boolean attachToParent) {
      // Passing parent with attachToRoot false gives the view layout params from the parent
      // without adding it. Adding happens separately below, so bind always receives the inflated
      // view itself rather than the parent.
      View view = inflater.inflate(R.layout.profile_header, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   /**
    * Returns the ConstraintLayout cast in bind, the same object that inflate adds to parent when
    * attaching.
    */
   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
