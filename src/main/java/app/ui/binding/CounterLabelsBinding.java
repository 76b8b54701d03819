/*
 * Holds direct references to the three text views of the counter_labels layout, so callers reach
 * them without repeated id lookups. Either inflate overload builds the view tree and passes its
 * root to bind, which resolves each child by id and throws as soon as one is absent; getRoot then
 * returns that same root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.teltario.fjsh.R;

public final class CounterLabelsBinding implements ViewBinding {

   public final ConstraintLayout rootView;
   public final TextView nameText;
   public final TextView valueText;
   public final TextView unitText;

   public CounterLabelsBinding(final ConstraintLayout rootView, final TextView nameText,
         final TextView valueText, final TextView unitText) {
      this.rootView = rootView;
      this.nameText = nameText;
      this.valueText = valueText;
      this.unitText = unitText;
   }

   /**
    * Lookups run name, value, unit in that order and stop at the first null, so id at the throw
    * names the first absent view; with name and value present but unit absent, the message carries
    * R.id.unitText's resource name. A root that is not a ConstraintLayout fails the cast with
    * ClassCastException.
    */
   public static CounterLabelsBinding bind(final View rootView) {
      // id of the view being looked up, reported when it is missing
      int id = R.id.counterNameText;
      TextView nameText = (TextView)ViewBindings.findChildViewById(rootView, id);
      if (nameText != null) {
         id = R.id.valueText;
         TextView valueText = (TextView)ViewBindings.findChildViewById(rootView, id);
         if (valueText != null) {
            id = R.id.unitText;
            TextView unitText = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (unitText != null) {
               return new CounterLabelsBinding((ConstraintLayout)rootView, nameText, valueText, unitText);
            }
         }
      }

      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static CounterLabelsBinding inflate(final LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * Inflating against parent without attaching lets the parent supply layout params; a true
    * attachToParent then adds the view and needs a non-null parent, or addView throws
    * NullPointerException.
    */
   public static CounterLabelsBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
         final boolean attachToParent) {
      View view = inflater.inflate(R.layout.counter_labels, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
