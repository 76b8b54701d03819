/*
 * Wraps the root FrameLayout of the frame_only layout and does no child lookups, because the
 * binding exposes only that root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import com.teltario.fjsh.R;

public final class FrameOnlyBinding implements ViewBinding {

   public final FrameLayout rootView;

   public FrameOnlyBinding(final FrameLayout rootView) {
      this.rootView = rootView;
   }

   /**
    * A null rootView throws NullPointerException with the message "rootView"; any other view that
    * is not a FrameLayout fails the cast with ClassCastException.
    */
   public static FrameOnlyBinding bind(final View rootView) {
      if (rootView != null) {
         return new FrameOnlyBinding((FrameLayout)rootView);
      } else {
         throw new NullPointerException("rootView");
      }
   }

   public static FrameOnlyBinding inflate(final LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * A true attachToParent with a null parent throws at addView.
    */
   public static FrameOnlyBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
         final boolean attachToParent) {
      View view = inflater.inflate(R.layout.frame_only, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   public FrameLayout getRoot() {
      return this.rootView;
   }
}
