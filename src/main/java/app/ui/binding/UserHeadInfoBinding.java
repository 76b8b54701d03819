/*
 * Gives typed access to the user_head_info layout: a ConstraintLayout root holding a UserHeadView
 * and five TextViews. Both inflate overloads end in bind, which resolves the six children in order
 * and passes them to a constructor that only stores them. The first absent id stops binding with a
 * NullPointerException that names it. Nothing is cached, so each bind call builds a new binding
 * object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltario.fjsh.R;
import com.teltario.fjsh.view.UserHeadView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserHeadInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound to R.id.icon. Each field's type follows the cast in bind, so changing a view's class in
   * the layout means changing both the field and the cast.
   */
  @NonNull
  public final UserHeadView icon;

  @NonNull
  public final TextView idTv;

  @NonNull
  public final TextView levelTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView sexTv;

  @NonNull
  public final TextView signTv;

  public UserHeadInfoBinding(@NonNull ConstraintLayout rootView, @NonNull UserHeadView icon,
      @NonNull TextView idTv, @NonNull TextView levelTv, @NonNull TextView nameTv,
      @NonNull TextView sexTv, @NonNull TextView signTv) {
    this.rootView = rootView;
    this.icon = icon;
    this.idTv = idTv;
    this.levelTv = levelTv;
    this.nameTv = nameTv;
    this.sexTv = sexTv;
    this.signTv = signTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserHeadInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params. The view is attached only when attachToParent is true, and
   * then parent must be non-null.
   */
  @NonNull
  public static UserHeadInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_head_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserHeadInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // The lookups run in field order. If sex_tv is absent, icon through name_tv have already been
    // found, id holds R.id.sex_tv, the message names that entry, and sign_tv is never checked.
    missingId: {
      id = R.id.icon;
      UserHeadView icon = (UserHeadView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.id_tv;
      TextView idTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idTv == null) {
        break missingId;
      }

      id = R.id.level_tv;
      TextView levelTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (levelTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.sex_tv;
      TextView sexTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sexTv == null) {
        break missingId;
      }

      id = R.id.sign_tv;
      TextView signTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (signTv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child is found. A different root
      // type throws ClassCastException, not the missing-id error.
      return new UserHeadInfoBinding((ConstraintLayout) rootView, icon, idTv, levelTv, nameTv,
          sexTv, signTv);
    }
    // The numeric id becomes its package:type/entry name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
