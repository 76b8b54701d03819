/*
 * Gives typed access to the dialog_msg_retain layout: a ConstraintLayout root with a plain View,
 * an ImageView, a SafetySimpleDraweeView and three TextViews, each found by id in bind.
 * contentLayout is not looked up but taken from the root itself, so it and root are the same
 * object. Both inflate overloads end in bind, which either builds the binding or throws naming the
 * first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltario.fjsh.R;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserCardBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  /**
   * The root view itself, cast in bind; it is not a separate child.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final SafetySimpleDraweeView avatar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView descText;

  public UserCardBinding2(@NonNull ConstraintLayout root, @NonNull View divider,
      @NonNull ImageView icon, @NonNull ConstraintLayout contentLayout,
      @NonNull SafetySimpleDraweeView avatar, @NonNull TextView nameText,
      @NonNull TextView levelText, @NonNull TextView descText) {
    this.root = root;
    this.divider = divider;
    this.icon = icon;
    this.contentLayout = contentLayout;
    this.avatar = avatar;
    this.nameText = nameText;
    this.levelText = levelText;
    this.descText = descText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static UserCardBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserCardBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent lets the inflater build matching LayoutParams without attaching; addView
    // runs only for attachToParent true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_msg_retain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserCardBinding2 bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // Checks run bg_top, iv_close, sdv_head, tv_btn, tv_desc, tv_title; e.g. a missing sdv_head
    // leaves id at R.id.sdv_head, and the three TextViews are skipped.
    missingId: {
      id = R.id.bg_top;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // No id is assigned for this step; a root that is not a ConstraintLayout throws
      // ClassCastException here, after bg_top and iv_close were found.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.sdv_head;
      SafetySimpleDraweeView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // Field names do not follow the ids: nameText holds tv_btn, levelText holds tv_desc and
      // descText holds tv_title, so any layout change must be matched by id.
      id = R.id.tv_btn;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      return new UserCardBinding2((ConstraintLayout) rootView, divider, icon, contentLayout, avatar,
          nameText, levelText, descText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
