/*
 * Looks up the confirm dialog's five child views by id once and keeps them as fields, so callers
 * use them without further lookups. bind works on a view already inflated; inflate inflates the
 * layout first and then binds it.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.teltario.fjsh.R;

/**
 * Binding for app_confirm: title, content, the cancel and submit buttons and the divider between them.
 */
public final class AppConfirmBinding implements ViewBinding {

   /**
    * The layout's root; bind casts the given view to LinearLayout, so the root must be one.
    */
   public final LinearLayout rootView;
   public final TextView titleView;
   public final TextView contentView;
   public final TextView cancelButton;
   public final View divider;
   public final TextView submitButton;

   private AppConfirmBinding(final LinearLayout rootView, final TextView titleView, final TextView contentView,
         final TextView cancelButton, final View divider, final TextView submitButton) {
      this.rootView = rootView;
      this.titleView = titleView;
      this.contentView = contentView;
      this.cancelButton = cancelButton;
      this.divider = divider;
      this.submitButton = submitButton;
   }

   public static AppConfirmBinding bind(final View rootView) {
      // id always holds the id being looked up, so when a lookup fails the exception below names
      // the first missing view.
      int id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView != null) {
         id = R.id.content_view;
         TextView contentView = ViewBindings.findChildViewById(rootView, id);
         if (contentView != null) {
            id = R.id.cancel_button;
            TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton != null) {
               id = R.id.divider;
               View divider = ViewBindings.findChildViewById(rootView, id);
               if (divider != null) {
                  id = R.id.submit_button;
                  TextView submitButton = ViewBindings.findChildViewById(rootView, id);
                  if (submitButton != null) {
                     return new AppConfirmBinding((LinearLayout) rootView, titleView, contentView, cancelButton,
                           divider, submitButton);
                  }
               }
            }
         }
      }
      // Reached only when some lookup returned null; e.g. if the divider is missing, the message
      // ends with that id's resource name.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static AppConfirmBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
         final boolean attachToParent) {
      // Inflating with attachToParent false returns the layout's own root rather than parent,
      // which bind needs; the view is added by hand afterwards, so parent must not be null when
      // attaching.
      View view = inflater.inflate(R.layout.app_confirm, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   @Override
   public LinearLayout getRoot() {
      return this.rootView;
   }
}
