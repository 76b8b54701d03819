/*
 * Binds the multi_panel layout: eleven child views and a ConstraintLayout root are looked up once
 * and kept as public final fields. Both inflate overloads inflate the layout and pass its top view
 * to bind, which resolves ids in a fixed order. The first id that resolves to no view stops the
 * lookups and is reported by name in a NullPointerException, so a binding is either complete or
 * not created.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltario.fjsh.R;
import com.teltario.fjsh.view.GoldCanDoSomeThing;

public final class MultiPanelBinding implements ViewBinding {
      @NonNull
    public final LinearLayout actionRow;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final View footerDivider;

      /**
       * primaryPanel and secondaryPanel share a type and come from primary_panel and
       * secondary_panel.
       */
      @NonNull
    public final GoldCanDoSomeThing primaryPanel;

    @NonNull
    public final ConstraintLayout root;

      @NonNull
    public final GoldCanDoSomeThing secondaryPanel;

      /**
       * Three plain View fields come from header_divider, footer_divider and bottom_divider.
       */
      @NonNull
    public final View headerDivider;

    @NonNull
    public final TextView statusText;

      @NonNull
    public final TextView subtitleText;

    /**
     * Filled from the view with id title.
     */
    @NonNull
    public final TextView title;

    /**
     * The order follows bind's lookups. Three dividers share View, five TextViews share a type,
     * and the two panels share a type, so a swapped argument compiles silently.
     */
    public MultiPanelBinding(@NonNull ConstraintLayout rootView,
        @NonNull GoldCanDoSomeThing primaryPanel, @NonNull GoldCanDoSomeThing secondaryPanel,
        @NonNull View headerDivider, @NonNull View footerDivider, @NonNull LinearLayout actionRow,
        @NonNull TextView title, @NonNull TextView subtitleText, @NonNull TextView detailText,
        @NonNull TextView countText, @NonNull TextView statusText, @NonNull View bottomDivider) {
      this.root = rootView;
      this.primaryPanel = primaryPanel;
      this.secondaryPanel = secondaryPanel;
      this.headerDivider = headerDivider;
      this.footerDivider = footerDivider;
      this.actionRow = actionRow;
      this.title = title;
      this.subtitleText = subtitleText;
      this.detailText = detailText;
      this.countText = countText;
      this.statusText = statusText;
      this.bottomDivider = bottomDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
      return root;
    }

    @NonNull
    public static MultiPanelBinding bind(@NonNull View rootView) {
      // Each lookup breaks out with the id of the first missing view.
      int id;
      // After a break, id still holds the failed lookup's id. Example: if primary_panel and
      // secondary_panel resolve but header_divider does not, the message names header_divider, and
      // the eight remaining lookups never run.
      missingId: {
        id = R.id.primary_panel;
        GoldCanDoSomeThing primaryPanel = ViewBindings.findChildViewById(rootView, id);
        if (primaryPanel == null) {
          break missingId;
        }

        id = R.id.secondary_panel;
        GoldCanDoSomeThing secondaryPanel = ViewBindings.findChildViewById(rootView, id);
        if (secondaryPanel == null) {
          break missingId;
        }

        id = R.id.header_divider;
        View headerDivider = ViewBindings.findChildViewById(rootView, id);
        if (headerDivider == null) {
          break missingId;
        }

        id = R.id.footer_divider;
        View footerDivider = ViewBindings.findChildViewById(rootView, id);
        if (footerDivider == null) {
          break missingId;
        }

        id = R.id.action_row;
        LinearLayout actionRow = ViewBindings.findChildViewById(rootView, id);
        if (actionRow == null) {
          break missingId;
        }

        id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
          break missingId;
        }

        id = R.id.subtitle_text;
        TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
          break missingId;
        }

        id = R.id.detail_text;
        TextView detailText = ViewBindings.findChildViewById(rootView, id);
        if (detailText == null) {
          break missingId;
        }

        id = R.id.count_text;
        TextView countText = ViewBindings.findChildViewById(rootView, id);
        if (countText == null) {
          break missingId;
        }

        id = R.id.status_text;
        TextView statusText = ViewBindings.findChildViewById(rootView, id);
        if (statusText == null) {
          break missingId;
        }

        // bottom_divider is checked last; its parameter is the last one in the constructor, after
        // the text views.
        id = R.id.bottom_divider;
        View bottomDivider = ViewBindings.findChildViewById(rootView, id);
        if (bottomDivider == null) {
          break missingId;
        }

        return new MultiPanelBinding((ConstraintLayout) rootView, primaryPanel, secondaryPanel,
            headerDivider, footerDivider, actionRow, title, subtitleText, detailText,
            countText, statusText, bottomDivider);
      }
      // Runs only after a break; getResourceName converts the kept id to its package:type/entry
      // name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MultiPanelBinding inflate(@NonNull LayoutInflater inflater) {
      // No parent means no container layout params and no attachment.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static MultiPanelBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing false here defers attachment to the addView below; attachToParent true with a null
      // parent throws NullPointerException there.
      View root = inflater.inflate(R.layout.multi_panel, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }
}
