/*
 * Binds the edit_form layout: fifteen child views plus a ConstraintLayout root are looked up once
 * and kept as public final fields. The inflate overloads create the layout and pass its top view
 * to bind. bind checks each id in a fixed order and, on the first missing view, throws with that
 * view's resource name instead of building a partly filled binding. The constructor can also be
 * called directly with views the caller already holds, bypassing the lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltario.fjsh.R;
import com.quavatro.ingkee.base.ui.stateful.view.StatefulFrameLayout;
import com.quavatro.ingkee.base.ui.stateful.view.StatefulImgTextView;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

public final class EditFormBinding implements ViewBinding {
      /**
       * Filled from the view with id form_divider.
       */
      @NonNull
    public final View divider;

      /**
       * Filled from the view with id form_content_frame, the last view bind looks up.
       */
      @NonNull
    public final FrameLayout contentFrame;

      /**
       * inputField and inputSecond are both EditText and come from input_field and input_second,
       * so they can be told apart only by id.
       */
      @NonNull
    public final EditText inputField;

      @NonNull
    public final EditText inputSecond;

      /**
       * Four ImageView fields come from icon_action, icon_extra, icon_left and icon_right.
       */
      @NonNull
    public final ImageView iconAction;

      @NonNull
    public final ImageView iconExtra;

      @NonNull
    public final ImageView iconLeft;

      @NonNull
    public final ImageView iconRight;

      @NonNull
    public final LinearLayout formRow;

      @NonNull
    public final TextView labelText;

      @NonNull
    public final SafetySimpleDraweeView photoView;

      @NonNull
    public final ConstraintLayout root;

      @NonNull
    public final StatefulFrameLayout stateFrame;

    @NonNull
    public final StatefulImgTextView stateButton;

      @NonNull
    public final StatefulImgTextView stateLabel;

      /**
       * Filled from form_title_text, while labelText comes from label_text.
       */
      @NonNull
    public final TextView titleText;

    /**
     * Parameters follow bind's lookup order. Four ImageViews, two EditTexts, two
     * StatefulImgTextViews and two TextViews share types, so swapping two same-typed arguments
     * compiles but binds the wrong view.
     */
    public EditFormBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconLeft,
        @NonNull ImageView iconRight, @NonNull TextView titleText,
        @NonNull StatefulFrameLayout stateFrame, @NonNull ImageView iconAction,
        @NonNull EditText inputField, @NonNull LinearLayout formRow, @NonNull TextView labelText,
        @NonNull EditText inputSecond, @NonNull SafetySimpleDraweeView photoView,
        @NonNull StatefulImgTextView stateButton, @NonNull ImageView iconExtra,
        @NonNull StatefulImgTextView stateLabel, @NonNull View divider,
        @NonNull FrameLayout contentFrame) {
      this.root = rootView;
      this.iconLeft = iconLeft;
      this.iconRight = iconRight;
      this.titleText = titleText;
      this.stateFrame = stateFrame;
      this.iconAction = iconAction;
      this.inputField = inputField;
      this.formRow = formRow;
      this.labelText = labelText;
      this.inputSecond = inputSecond;
      this.photoView = photoView;
      this.stateButton = stateButton;
      this.iconExtra = iconExtra;
      this.stateLabel = stateLabel;
      this.divider = divider;
      this.contentFrame = contentFrame;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
      return root;
    }

    @NonNull
    public static EditFormBinding bind(@NonNull View rootView) {
      // Each lookup breaks out with the id of the first missing view.
      int id;
      // id is reassigned before every lookup, so after a break it still names the failing view.
      // Example: if the first five views resolve and input_field is absent, the message names
      // input_field, and the nine later lookups are skipped.
      missingId: {
        id = R.id.icon_left;
        ImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
        if (iconLeft == null) {
          break missingId;
        }

        id = R.id.icon_right;
        ImageView iconRight = ViewBindings.findChildViewById(rootView, id);
        if (iconRight == null) {
          break missingId;
        }

        id = R.id.form_title_text;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
          break missingId;
        }

        id = R.id.state_frame;
        StatefulFrameLayout stateFrame = ViewBindings.findChildViewById(rootView, id);
        if (stateFrame == null) {
          break missingId;
        }

        id = R.id.icon_action;
        ImageView iconAction = ViewBindings.findChildViewById(rootView, id);
        if (iconAction == null) {
          break missingId;
        }

        id = R.id.input_field;
        EditText inputField = ViewBindings.findChildViewById(rootView, id);
        if (inputField == null) {
          break missingId;
        }

        id = R.id.form_row;
        LinearLayout formRow = ViewBindings.findChildViewById(rootView, id);
        if (formRow == null) {
          break missingId;
        }

        id = R.id.label_text;
        TextView labelText = ViewBindings.findChildViewById(rootView, id);
        if (labelText == null) {
          break missingId;
        }

        id = R.id.input_second;
        EditText inputSecond = ViewBindings.findChildViewById(rootView, id);
        if (inputSecond == null) {
          break missingId;
        }

        id = R.id.photo_view;
        SafetySimpleDraweeView photoView = ViewBindings.findChildViewById(rootView, id);
        if (photoView == null) {
          break missingId;
        }

        id = R.id.state_button;
        StatefulImgTextView stateButton = ViewBindings.findChildViewById(rootView, id);
        if (stateButton == null) {
          break missingId;
        }

        id = R.id.icon_extra;
        ImageView iconExtra = ViewBindings.findChildViewById(rootView, id);
        if (iconExtra == null) {
          break missingId;
        }

        id = R.id.state_label;
        StatefulImgTextView stateLabel = ViewBindings.findChildViewById(rootView, id);
        if (stateLabel == null) {
          break missingId;
        }

        id = R.id.form_divider;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider == null) {
          break missingId;
        }

        id = R.id.form_content_frame;
        FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
        if (contentFrame == null) {
          break missingId;
        }

        // Only reached once all fifteen lookups have returned non-null views.
        return new EditFormBinding((ConstraintLayout) rootView, iconLeft, iconRight, titleText,
            stateFrame, iconAction, inputField, formRow, labelText, inputSecond, photoView,
            stateButton, iconExtra, stateLabel, divider, contentFrame);
      }
      // getResourceName gives the package:type/entry form of the id kept from the failed lookup.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static EditFormBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates without a parent, so the root's layout params come only from the layout file.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static EditFormBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToParent is handled here by addView rather than by inflate, so parent must be
      // non-null whenever attachToParent is true.
      View root = inflater.inflate(R.layout.edit_form, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      // The binding's root is the inflated view, never the parent.
      return bind(root);
    }
}
