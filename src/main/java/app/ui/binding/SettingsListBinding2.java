/*
 * Binds the views of a list screen under a ConstraintLayout root: an empty-state view, a
 * RecyclerView, a refresh container, a divider, a title and a setting bar. inflate builds the tree
 * and passes the root to bind. bind looks up the six IDs in field order and either returns a
 * binding holding all of them or throws NullPointerException naming the first missing ID. The
 * class keeps references only and does not connect the list, the refresh container or the empty
 * view to each other.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.teltario.fjsh.R;
import com.teltario.fjsh.view.SmListEmptyView;
import com.teltario.fjsh.view.UserSettingBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingsListBinding2 implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final SmListEmptyView emptyView;
   @NonNull
   public final RecyclerView listView;
   @NonNull
   public final SmartRefreshLayout refreshLayout;
   @NonNull
   public final View divider;
   @NonNull
   public final TextView titleText;
   @NonNull
   public final UserSettingBar settingBar;

   public SettingsListBinding2(@NonNull ConstraintLayout rootView,
         @NonNull SmListEmptyView emptyView, @NonNull RecyclerView listView,
         @NonNull SmartRefreshLayout refreshLayout, @NonNull View divider,
         @NonNull TextView titleText, @NonNull UserSettingBar settingBar) {
      this.rootView = rootView;
      this.emptyView = emptyView;
      this.listView = listView;
      this.refreshLayout = refreshLayout;
      this.divider = divider;
      this.titleText = titleText;
      this.settingBar = settingBar;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static SettingsListBinding2 inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static SettingsListBinding2 inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflating with attach set to false returns the layout root. When attachToParent is true,
      // the root is added to parent afterwards and bind still works on the root.
      View root = inflater.inflate(R.layout.act_no_reply_msg, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static SettingsListBinding2 bind(@NonNull View rootView) {
      int id;
      missingId: {
        // Lookups cover all descendants of rootView, so the order of checks does not have to
        // follow how the views are nested in the layout.
        id = R.id.empty_view;
        SmListEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
        if (emptyView == null) {
          break missingId;
        }

        id = R.id.list_view;
        RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
        if (listView == null) {
          break missingId;
        }

        id = R.id.refresh_layout;
        SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
        if (refreshLayout == null) {
          break missingId;
        }

        // The divider uses list_divider and the title uses list_title_text, so the field names
        // differ from their IDs. Renaming a view in the layout means updating the ID here, not the
        // field.
        id = R.id.list_divider;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider == null) {
          break missingId;
        }

        id = R.id.list_title_text;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
          break missingId;
        }

        id = R.id.setting_bar;
        // The setting bar is checked last. For example, if it alone is missing, the five earlier
        // lookups succeed before the break.
        UserSettingBar settingBar = ViewBindings.findChildViewById(rootView, id);
        if (settingBar == null) {
          break missingId;
        }

        // The root is cast to ConstraintLayout only after every lookup passed. A different root
        // class throws ClassCastException here.
        return new SettingsListBinding2((ConstraintLayout) rootView, emptyView, listView,
            refreshLayout, divider, titleText, settingBar);
      }
      // id is whichever lookup failed first, for example setting_bar in the case above, and the
      // message reports it as package:id/name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
