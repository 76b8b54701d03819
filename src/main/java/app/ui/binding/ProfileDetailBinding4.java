/*
 * Wraps one inflated ConstraintLayout layout and exposes its ScrollView and four TextViews as
 * final fields. Callers either call inflate, which creates the tree and passes its root to bind,
 * or call bind on an existing root. bind checks five IDs in order and throws NullPointerException
 * naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltario.fjsh.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileDetailBinding4 implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final ScrollView scrollView;
   @NonNull
   public final TextView textOne;
   @NonNull
   public final TextView textTwo;
   @NonNull
   public final TextView textThree;
   @NonNull
   public final TextView textFour;

   public ProfileDetailBinding4(@NonNull ConstraintLayout rootView,
         @NonNull ScrollView scrollView, @NonNull TextView textOne, @NonNull TextView textTwo,
         @NonNull TextView textThree, @NonNull TextView textFour) {
      this.rootView = rootView;
      this.scrollView = scrollView;
      this.textOne = textOne;
      this.textTwo = textTwo;
      this.textThree = textThree;
      this.textFour = textFour;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static ProfileDetailBinding4 inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ProfileDetailBinding4 inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent, boolean attachToParent) {
      // With the null parent from the one-argument overload, the inflater has nothing to build the
      // root's layout params against.
      View root = inflater.inflate(R.layout.dialog_privacy_bottom_sheet, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ProfileDetailBinding4 bind(@NonNull View rootView) {
      int id;
      missingId: {
        // scrollView is checked first. Lookups search all descendants of rootView, so text views
        // nested inside the scroll view are still found.
        id = R.id.scroll_view;
        ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
        if (scrollView == null) {
          break missingId;
        }

        id = R.id.text_one;
        TextView textOne = ViewBindings.findChildViewById(rootView, id);
        if (textOne == null) {
          break missingId;
        }

        id = R.id.text_two;
        TextView textTwo = ViewBindings.findChildViewById(rootView, id);
        if (textTwo == null) {
          break missingId;
        }

        id = R.id.text_three;
        TextView textThree = ViewBindings.findChildViewById(rootView, id);
        if (textThree == null) {
          break missingId;
        }

        // textFour is resolved from label_text, not from an ID that matches its name. IDs only
        // need to be unique within the tree searched, so other layouts can use the same name.
        id = R.id.label_text;
        TextView textFour = ViewBindings.findChildViewById(rootView, id);
        if (textFour == null) {
          break missingId;
        }

        // The binding is built only after all five lookups succeed. The cast requires a
        // ConstraintLayout root.
        return new ProfileDetailBinding4((ConstraintLayout) rootView, scrollView, textOne, textTwo,
            textThree, textFour);
      }
      // For example, if text_three is missing, scrollView, textOne and textTwo were found, id is
      // text_three, and the message ends with id/text_three.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
