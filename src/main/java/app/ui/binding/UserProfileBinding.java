/*
 * Binds the user_profile layout: ten child views and a ConstraintLayout root are resolved once and
 * kept as public final fields. Both inflate overloads create the layout and give its top view to
 * bind. bind looks up ids in a fixed order and throws a NullPointerException naming the first
 * missing id, so callers never receive a binding with an unfilled field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.teltario.fjsh.MedalView;
import com.teltario.fjsh.R;
import com.teltario.fjsh.view.UserHeadView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class UserProfileBinding implements ViewBinding {
      @NonNull
    public final UserHeadView avatar;

      /**
       * Filled from profile_count_text, while nameText comes from profile_name_text.
       */
      @NonNull
    public final TextView countText;

      @NonNull
    public final LinearLayout infoRow;

      @NonNull
    public final TextView idText;

      /**
       * iconFirst and iconSecond are both ImageView and come from icon_first and icon_second.
       */
      @NonNull
    public final ImageView iconFirst;

      @NonNull
    public final ImageView iconSecond;

      @NonNull
    public final MedalView medalView;

      @NonNull
    public final TextView nameText;

      @NonNull
    public final RecyclerView recyclerView;

      @NonNull
    public final ConstraintLayout root;

      /**
       * Filled from the view with id refreshLayout, the one camel-case id in this layout's
       * lookups.
       */
      @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Parameters follow bind's lookup order. Two ImageViews and three TextViews share types, so a
     * swapped pair compiles but binds the wrong views.
     */
    public UserProfileBinding(@NonNull ConstraintLayout rootView, @NonNull UserHeadView avatar,
        @NonNull ImageView iconFirst, @NonNull ImageView iconSecond,
        @NonNull LinearLayout infoRow, @NonNull MedalView medalView,
        @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
        @NonNull TextView nameText, @NonNull TextView idText, @NonNull TextView countText) {
      this.root = rootView;
      this.avatar = avatar;
      this.iconFirst = iconFirst;
      this.iconSecond = iconSecond;
      this.infoRow = infoRow;
      this.medalView = medalView;
      this.recyclerView = recyclerView;
      this.refreshLayout = refreshLayout;
      this.nameText = nameText;
      this.idText = idText;
      this.countText = countText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
      return root;
    }

    @NonNull
    public static UserProfileBinding bind(@NonNull View rootView) {
      // Each lookup breaks out with the id of the first missing view.
      int id;
      // id keeps the value of the lookup in progress. Example: if avatar through medal_view
      // resolve and recycler_view does not, the message names recycler_view, and the last four
      // lookups never run.
      missingId: {
        id = R.id.avatar;
        UserHeadView avatar = ViewBindings.findChildViewById(rootView, id);
        if (avatar == null) {
          break missingId;
        }

        id = R.id.icon_first;
        ImageView iconFirst = ViewBindings.findChildViewById(rootView, id);
        if (iconFirst == null) {
          break missingId;
        }

        id = R.id.icon_second;
        ImageView iconSecond = ViewBindings.findChildViewById(rootView, id);
        if (iconSecond == null) {
          break missingId;
        }

        id = R.id.info_row;
        LinearLayout infoRow = ViewBindings.findChildViewById(rootView, id);
        if (infoRow == null) {
          break missingId;
        }

        id = R.id.medal_view;
        MedalView medalView = ViewBindings.findChildViewById(rootView, id);
        if (medalView == null) {
          break missingId;
        }

        id = R.id.recycler_view;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
          break missingId;
        }

        id = R.id.refreshLayout;
        SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
        if (refreshLayout == null) {
          break missingId;
        }

        id = R.id.profile_name_text;
        TextView nameText = ViewBindings.findChildViewById(rootView, id);
        if (nameText == null) {
          break missingId;
        }

        id = R.id.id_text;
        TextView idText = ViewBindings.findChildViewById(rootView, id);
        if (idText == null) {
          break missingId;
        }

        id = R.id.profile_count_text;
        TextView countText = ViewBindings.findChildViewById(rootView, id);
        if (countText == null) {
          break missingId;
        }

        // Reached only when all ten lookups have returned non-null views.
        return new UserProfileBinding((ConstraintLayout) rootView, avatar, iconFirst, iconSecond,
            infoRow, medalView, recyclerView, refreshLayout, nameText, idText, countText);
      }
      // Runs only after a break; getResourceName gives the package:type/entry name of the failed
      // id.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static UserProfileBinding inflate(@NonNull LayoutInflater inflater) {
      // With no parent, the inflated root gets no container layout params and stays unattached.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static UserProfileBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // false lets parent shape the layout params while addView below does the attaching; a null
      // parent with attachToParent true throws NullPointerException there.
      View root = inflater.inflate(R.layout.user_profile, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      // bind receives the inflated root, so the binding never points at parent.
      return bind(root);
    }
}
