/*
 * Binds a divider, an icon, a label and a pager under a ConstraintLayout root. inflate creates the
 * layout and calls bind, and bind returns a binding only when all four IDs resolve. A missing ID
 * instead produces a NullPointerException that names it.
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
import com.quavatro.ingkee.base.ui.viewpager.InkeViewPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RoomPagerBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   /**
    * Typed as plain View, so a view of any class carrying the divider ID satisfies the lookup.
    */
   @NonNull
   public final View divider;
   @NonNull
   public final ImageView iconView;
   @NonNull
   public final TextView labelText;
   @NonNull
   public final InkeViewPager viewPager;

   public RoomPagerBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
         @NonNull ImageView iconView, @NonNull TextView labelText,
         @NonNull InkeViewPager viewPager) {
      this.rootView = rootView;
      this.divider = divider;
      this.iconView = iconView;
      this.labelText = labelText;
      this.viewPager = viewPager;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static RoomPagerBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static RoomPagerBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent, boolean attachToParent) {
      // false keeps the returned view as this layout's root. Attaching, when asked for, is done by
      // the explicit addView so bind still receives the root.
      View root = inflater.inflate(R.layout.v_user_page_avatar, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static RoomPagerBinding bind(@NonNull View rootView) {
      int id;
      // The four checks run in field order. The first null leaves id at that entry and jumps past
      // the constructor to the error path.
      missingId: {
        id = R.id.divider;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider == null) {
          break missingId;
        }

        id = R.id.icon_view;
        ImageView iconView = ViewBindings.findChildViewById(rootView, id);
        if (iconView == null) {
          break missingId;
        }

        // label_text is searched only within this layout's tree, so other layouts that use the
        // same ID name do not interfere.
        id = R.id.label_text;
        TextView labelText = ViewBindings.findChildViewById(rootView, id);
        if (labelText == null) {
          break missingId;
        }

        id = R.id.view_pager;
        InkeViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
        if (viewPager == null) {
          break missingId;
        }

        // The cast assumes a ConstraintLayout top element and throws ClassCastException for any
        // other root type.
        return new RoomPagerBinding((ConstraintLayout) rootView, divider, iconView, labelText,
            viewPager);
      }
      // For example, if only the pager is missing, id is view_pager and the message ends with
      // id/view_pager.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
