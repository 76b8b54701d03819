/*
 * Wraps the action_setting layout so callers reach its action section, its nested user card and
 * its setting section through typed fields instead of repeated lookups. Callers either inflate the
 * layout, which then runs bind on the new root, or call bind on a view that already holds it. bind
 * finds each required child, binds the included card through UserCardBinding5.bind, and throws if
 * any child is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltario.fjsh.R;
import com.teltario.fjsh.view.UpageActionLayout;
import com.teltario.fjsh.view.UpageSettingLayout;

public final class ActionSettingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final UpageActionLayout actionLayout;

  /**
   * Holds a binding rather than a view: the card's root is found by the info_binding id and then
   * bound on its own.
   */
  @NonNull
  public final UserCardBinding5 infoBinding;

  @NonNull
  public final UpageSettingLayout settingLayout;

  public ActionSettingBinding(@NonNull FrameLayout root, @NonNull UpageActionLayout actionLayout,
      @NonNull UserCardBinding5 infoBinding, @NonNull UpageSettingLayout settingLayout) {
    this.root = root;
    this.actionLayout = actionLayout;
    this.infoBinding = infoBinding;
    this.settingLayout = settingLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActionSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater build the root's layout
    // params from parent without adding it; with attachToParent true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.action_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.action_layout;
      UpageActionLayout actionLayout = (UpageActionLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.info_binding;
      View infoBinding = ViewBindings.findChildViewById(rootView, id);
      if (infoBinding == null) {
        break missingId;
      }
      // The card is bound as soon as its root is found, so a view missing inside the card fails in
      // UserCardBinding5.bind before setting_layout is even checked.
      UserCardBinding5 binding5 = UserCardBinding5.bind(infoBinding);

      id = R.id.setting_layout;
      UpageSettingLayout settingLayout = (UpageSettingLayout) ViewBindings.findChildViewById(rootView, id);
      if (settingLayout == null) {
        break missingId;
      }

      // The cast needs the layout root itself to be a FrameLayout; any other root type raises
      // ClassCastException here instead of the missing-view error.
      return new ActionSettingBinding((FrameLayout) rootView, actionLayout, binding5,
          settingLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
