/*
 * Holds typed references to the cover image and three text views inside a FrameLayout root, so
 * callers need no repeated lookups. Both inflate overloads create the layout and hand its root to
 * bind. bind finds each child by ID and builds the binding only when all four are present;
 * otherwise it throws, naming the first absent ID. getRoot then returns that same FrameLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltario.fjsh.R;
import com.facebook.drawee.view.SimpleDraweeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BannerItemBinding implements ViewBinding {
   @NonNull
   public final FrameLayout rootView;
   @NonNull
   public final SimpleDraweeView cover;
   @NonNull
   public final TextView titleText;
   @NonNull
   public final TextView subtitleText;
   @NonNull
   public final TextView countText;

   public BannerItemBinding(@NonNull FrameLayout rootView, @NonNull SimpleDraweeView cover,
         @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView countText) {
      this.rootView = rootView;
      this.cover = cover;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.countText = countText;
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static BannerItemBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static BannerItemBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing false keeps inflate returning the new root rather than the parent, which bind
      // needs. Any add to parent happens afterwards. The one-argument overload passes a null
      // parent, so the root's XML layout params have no parent to be resolved against.
      View root = inflater.inflate(R.layout.mlist_in_sys_msg_has, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static BannerItemBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its search. A break therefore leaves id holding the ID that was
        // not found, and the lookups stop at the first miss in field order.
        missingId: {
         id = R.id.cover;
         SimpleDraweeView cover = ViewBindings.findChildViewById(rootView, id);
         if (cover == null) {
              break missingId;
         }

         id = R.id.item_title_text;
         TextView titleText = ViewBindings.findChildViewById(rootView, id);
         if (titleText == null) {
              break missingId;
         }

         id = R.id.subtitle_text;
         TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
         if (subtitleText == null) {
              break missingId;
         }

         id = R.id.count_text;
         TextView countText = ViewBindings.findChildViewById(rootView, id);
         if (countText == null) {
              break missingId;
         }

            // Reached only when all four lookups succeed. The cast requires the layout's top
            // element to be a FrameLayout; any other root type throws ClassCastException here, not
            // the missing-view error.
            return new BannerItemBinding((FrameLayout) rootView, cover, titleText, subtitleText,
                countText);
        }
        // getResourceName gives the full package:id/name form. For example, a missing title view
        // yields a message ending in id/item_title_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
