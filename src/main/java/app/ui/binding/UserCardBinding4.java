/*
 * Binds the views of a list item built on a ConstraintLayout: an avatar view, four text fields,
 * three badge images, a tip text and a round tip. inflate creates the item and passes its root to
 * bind. bind checks each child ID in field order and throws NullPointerException naming the first
 * one absent. contentLayout is not looked up; it is the root cast to ConstraintLayout, so rootView
 * and contentLayout refer to the same object.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltario.fjsh.R;
import com.teltario.fjsh.view.UserHeadView;
import com.quavatro.ingkee.base.ui.view.RoundTipView;

public final class UserCardBinding4 implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final UserHeadView avatar;
   @NonNull
   public final TextView nameText;
   @NonNull
   public final TextView levelText;
   @NonNull
   public final TextView fansText;
   @NonNull
   public final TextView followText;
   @NonNull
   public final ImageView badgeOne;
   @NonNull
   public final ImageView badgeTwo;
   @NonNull
   public final ImageView badgeThree;
   /**
    * The same instance as rootView, set in bind without a lookup. Changes made through either
    * field affect the same view.
    */
   @NonNull
   public final ConstraintLayout contentLayout;
   @NonNull
   public final TextView tipText;
   @NonNull
   public final RoundTipView roundTip;

   public UserCardBinding4(@NonNull ConstraintLayout rootView, @NonNull UserHeadView avatar,
         @NonNull TextView nameText, @NonNull TextView levelText, @NonNull TextView fansText,
         @NonNull TextView followText, @NonNull ImageView badgeOne, @NonNull ImageView badgeTwo,
         @NonNull ImageView badgeThree, @NonNull ConstraintLayout contentLayout,
         @NonNull TextView tipText, @NonNull RoundTipView roundTip) {
      this.rootView = rootView;
      this.avatar = avatar;
      this.nameText = nameText;
      this.levelText = levelText;
      this.fansText = fansText;
      this.followText = followText;
      this.badgeOne = badgeOne;
      this.badgeTwo = badgeTwo;
      this.badgeThree = badgeThree;
      this.contentLayout = contentLayout;
      this.tipText = tipText;
      this.roundTip = roundTip;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static UserCardBinding4 inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static UserCardBinding4 inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent, boolean attachToParent) {
      // false keeps the returned view as the item's own root. When attachToParent is true, the
      // root is added to parent separately afterwards.
      View root = inflater.inflate(R.layout.item_chat_list, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static UserCardBinding4 bind(@NonNull View rootView) {
      int id;
      // Ten views are looked up by ID and one is taken from the root, so only those ten lookups
      // can reach the exception below.
      missingId: {
        id = R.id.avatar;
        UserHeadView avatar = ViewBindings.findChildViewById(rootView, id);
        if (avatar == null) {
          break missingId;
        }

        id = R.id.name_text;
        TextView nameText = ViewBindings.findChildViewById(rootView, id);
        if (nameText == null) {
          break missingId;
        }

        id = R.id.level_text;
        TextView levelText = ViewBindings.findChildViewById(rootView, id);
        if (levelText == null) {
          break missingId;
        }

        id = R.id.fans_text;
        TextView fansText = ViewBindings.findChildViewById(rootView, id);
        if (fansText == null) {
          break missingId;
        }

        id = R.id.follow_text;
        TextView followText = ViewBindings.findChildViewById(rootView, id);
        if (followText == null) {
          break missingId;
        }

        // The three badge IDs end in numeric suffixes 1 to 3 and map in that order to badgeOne,
        // badgeTwo and badgeThree.
        id = R.id.badge_1;
        ImageView badgeOne = ViewBindings.findChildViewById(rootView, id);
        if (badgeOne == null) {
          break missingId;
        }

        id = R.id.badge_2;
        ImageView badgeTwo = ViewBindings.findChildViewById(rootView, id);
        if (badgeTwo == null) {
          break missingId;
        }

        id = R.id.badge_3;
        ImageView badgeThree = ViewBindings.findChildViewById(rootView, id);
        if (badgeThree == null) {
          break missingId;
        }

        // Taking the root directly means this step never breaks to the error path. A root that is
        // not a ConstraintLayout throws ClassCastException here, before tip_text is checked.
        ConstraintLayout contentLayout = (ConstraintLayout) rootView;

        id = R.id.tip_text;
        TextView tipText = ViewBindings.findChildViewById(rootView, id);
        if (tipText == null) {
          break missingId;
        }

        id = R.id.round_tip;
        RoundTipView roundTip = ViewBindings.findChildViewById(rootView, id);
        if (roundTip == null) {
          break missingId;
        }

        // rootView is cast again for the first argument, so both it and contentLayout hold the
        // same reference.
        return new UserCardBinding4((ConstraintLayout) rootView, avatar, nameText, levelText,
            fansText, followText, badgeOne, badgeTwo, badgeThree, contentLayout, tipText, roundTip);
      }
      // For example, if the tip text is missing, the eight lookups before it succeed, id is
      // tip_text, and the message ends with id/tip_text.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
