/*
 * Holds typed references to the ten child views and the root of the button_bar layout, so callers
 * reach them without repeated id lookups. Either inflate overload creates the layout and passes
 * its top view to bind. bind finds each child by id in a fixed order, stops at the first missing
 * one, and hands all views to the constructor. The references are public final fields set once, so
 * a binding stays tied to the view tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.teltario.fjsh.R;

public final class ButtonBarBinding implements ViewBinding {
      @NonNull
    public final TextView countText;

      @NonNull
    public final TextView detailText;

      @NonNull
    public final View divider;

      @NonNull
    public final ImageView icon;

      @NonNull
    public final Button primaryButton;

    @NonNull
    public final LinearLayoutCompat root;

      @NonNull
    public final LinearLayout row;

      @NonNull
    public final Button secondaryButton;

      @NonNull
    public final TextView statusText;

      @NonNull
    public final TextView subtitleText;

      /**
       * Filled from the view with id name_text; there is no title id in this layout's lookups.
       */
      @NonNull
    public final TextView titleText;

    /**
     * Arguments follow the order bind looks views up, not the field order. Five TextViews and two
     * Buttons share types, so swapping two of them still compiles but wires the wrong view.
     */
    public ButtonBarBinding(@NonNull LinearLayoutCompat rootView, @NonNull Button primaryButton,
        @NonNull Button secondaryButton, @NonNull View divider, @NonNull ImageView icon,
        @NonNull LinearLayout row, @NonNull TextView titleText, @NonNull TextView subtitleText,
        @NonNull TextView detailText, @NonNull TextView countText, @NonNull TextView statusText) {
      this.root = rootView;
      this.primaryButton = primaryButton;
      this.secondaryButton = secondaryButton;
      this.divider = divider;
      this.icon = icon;
      this.row = row;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.detailText = detailText;
      this.countText = countText;
      this.statusText = statusText;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
      return root;
    }

    @NonNull
    public static ButtonBarBinding bind(@NonNull View rootView) {
      // Each lookup breaks out with the id of the first missing view.
      int id;
      // The id variable always holds the id being tried. Example: if primary_button is found but
      // secondary_button is not, the block exits with id equal to R.id.secondary_button, and the
      // other eight lookups never run.
      missingId: {
        id = R.id.primary_button;
        Button primaryButton = ViewBindings.findChildViewById(rootView, id);
        if (primaryButton == null) {
          break missingId;
        }

        id = R.id.secondary_button;
        Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
        if (secondaryButton == null) {
          break missingId;
        }

        id = R.id.bar_divider;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider == null) {
          break missingId;
        }

        id = R.id.icon;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon == null) {
          break missingId;
        }

        id = R.id.row;
        LinearLayout row = ViewBindings.findChildViewById(rootView, id);
        if (row == null) {
          break missingId;
        }

        id = R.id.name_text;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
          break missingId;
        }

        id = R.id.bar_subtitle_text;
        TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
          break missingId;
        }

        id = R.id.bar_detail_text;
        TextView detailText = ViewBindings.findChildViewById(rootView, id);
        if (detailText == null) {
          break missingId;
        }

        id = R.id.count_text;
        TextView countText = ViewBindings.findChildViewById(rootView, id);
        if (countText == null) {
          break missingId;
        }

        id = R.id.bar_status_text;
        TextView statusText = ViewBindings.findChildViewById(rootView, id);
        if (statusText == null) {
          break missingId;
        }

        return new ButtonBarBinding((LinearLayoutCompat) rootView, primaryButton, secondaryButton,
            divider, icon, row, titleText, subtitleText, detailText, countText, statusText);
      }
      // Reached only through a break, since the block otherwise returns; getResourceName turns the
      // numeric id into its package:type/entry name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ButtonBarBinding inflate(@NonNull LayoutInflater inflater) {
      // With no parent, the root gets no layout params from a container and stays unattached.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonBarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing false here lets parent supply layout params while the add is done separately
      // below. When attachToParent is true, parent must be non-null or addView throws
      // NullPointerException.
      View root = inflater.inflate(R.layout.button_bar, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      // bind runs on the inflated top view itself, so its cast checks the layout's own root type.
      return bind(root);
    }
}
