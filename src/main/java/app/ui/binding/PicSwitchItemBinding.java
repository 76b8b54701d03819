/*
 * Binds the pic_switch_item layout when it is inflated directly into a caller's container. inflate
 * attaches the layout's views to parent, then bind searches beneath parent for six ids in a fixed
 * order. The first missing one raises a NullPointerException naming its resource, and the
 * container itself becomes the binding's root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.teltario.fjsh.PicSwitchView;
import com.teltario.fjsh.R;
import com.quavatro.ingkee.common.widget.InkeLoadingView;

public final class PicSwitchItemBinding implements ViewBinding {
    @NonNull
    public final ImageFilterView avatarFilter;

      @NonNull
    public final View divider;

      @NonNull
    public final InkeLoadingView loadingView;

      @NonNull
    public final TextView nameText;

      @NonNull
    public final View root;

    @NonNull
    public final PicSwitchView switchView;

      /**
       * Filled from the view with id count_text, not from an id matching the field name.
       */
      @NonNull
    public final TextView valueText;

    /**
     * Arguments follow bind's lookup order; nameText and valueText are both TextView, so swapping
     * them compiles but shows data in the wrong view.
     */
    public PicSwitchItemBinding(@NonNull View rootView, @NonNull View divider,
        @NonNull InkeLoadingView loadingView, @NonNull ImageFilterView avatarFilter,
        @NonNull TextView nameText, @NonNull TextView valueText,
        @NonNull PicSwitchView switchView) {
      this.root = rootView;
      this.divider = divider;
      this.loadingView = loadingView;
      this.avatarFilter = avatarFilter;
      this.nameText = nameText;
      this.valueText = valueText;
      this.switchView = switchView;
    }

    @Override
    @NonNull
    public View getRoot() {
      return root;
    }

    @NonNull
    public static PicSwitchItemBinding bind(@NonNull View rootView) {
      // Each lookup breaks out with the id of the first missing view.
      int id;
      // id keeps the last id tried. Example: if divider and pic_loading_view resolve but
      // avatar_filter does not, the thrown message names avatar_filter, and name_text, count_text
      // and switch_view are never looked up.
      missingId: {
        id = R.id.divider;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider == null) {
          break missingId;
        }

        id = R.id.pic_loading_view;
        InkeLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
        if (loadingView == null) {
          break missingId;
        }

        id = R.id.avatar_filter;
        ImageFilterView avatarFilter = ViewBindings.findChildViewById(rootView, id);
        if (avatarFilter == null) {
          break missingId;
        }

        // Filled from the view with id name_text.
        id = R.id.name_text;
        TextView nameText = ViewBindings.findChildViewById(rootView, id);
        if (nameText == null) {
          break missingId;
        }

        id = R.id.count_text;
        TextView valueText = ViewBindings.findChildViewById(rootView, id);
        if (valueText == null) {
          break missingId;
        }

        id = R.id.switch_view;
        PicSwitchView switchView = ViewBindings.findChildViewById(rootView, id);
        if (switchView == null) {
          break missingId;
        }

        return new PicSwitchItemBinding(rootView, divider, loadingView, avatarFilter, nameText,
            valueText, switchView);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PicSwitchItemBinding inflate(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup parent) {
      // Checked by hand because the annotation does not stop a null at run time; this fails before
      // anything is inflated.
      if (parent == null) {
        throw new NullPointerException("parent");
      }
      // The two-argument inflate attaches the new views to the non-null parent.
      inflater.inflate(R.layout.pic_switch_item, parent);
      // Binding parent makes the caller's container the root, and the lookups run over its
      // children.
      return bind(parent);
    }
}
