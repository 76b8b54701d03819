/*
 * Binds the user_settings layout, whose root is a LinearLayout, to seven children: two icons, two
 * separator views, two nested LinearLayouts and a UserSettingBar. Both inflate overloads build the
 * tree and hand its root to bind. bind looks the seven ids up in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. The binding is built only after the
 * root is cast to LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltario.fjsh.R;
import com.teltario.fjsh.view.UserSettingBar;

public final class UserSettingsBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView accountManagerIcon;

  @NonNull
  public final ImageView accountProfile;

  /**
   * The separators are typed as plain View, so any View subclass with this id satisfies the
   * lookup.
   */
  @NonNull
  public final View accountSeparator1;

  @NonNull
  public final View accountSeparator2;

  @NonNull
  public final LinearLayout llAccountMangerRoot;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final UserSettingBar settingBar;

  public UserSettingsBinding2(@NonNull LinearLayout rootView,
      @NonNull ImageView accountManagerIcon, @NonNull ImageView accountProfile,
      @NonNull View accountSeparator1, @NonNull View accountSeparator2,
      @NonNull LinearLayout llAccountMangerRoot, @NonNull LinearLayout llName,
      @NonNull UserSettingBar settingBar) {
    this.rootView = rootView;
    this.accountManagerIcon = accountManagerIcon;
    this.accountProfile = accountProfile;
    this.accountSeparator1 = accountSeparator1;
    this.accountSeparator2 = accountSeparator2;
    this.llAccountMangerRoot = llAccountMangerRoot;
    this.llName = llName;
    this.settingBar = settingBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserSettingsBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Gives a root that is not attached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserSettingsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout params only; attaching is done afterwards, and a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.user_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserSettingsBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // On a failed lookup, id names that view. For example, with both icons and accountSeparator1
    // found but accountSeparator2 absent, the message names R.id.accountSeparator2.
    missingId: {
      id = R.id.accountManagerIcon;
      ImageView accountManagerIcon = ViewBindings.findChildViewById(rootView, id);
      if (accountManagerIcon == null) {
        break missingId;
      }

      id = R.id.accountProfile;
      ImageView accountProfile = ViewBindings.findChildViewById(rootView, id);
      if (accountProfile == null) {
        break missingId;
      }

      id = R.id.accountSeparator1;
      View accountSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (accountSeparator1 == null) {
        break missingId;
      }

      id = R.id.accountSeparator2;
      View accountSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (accountSeparator2 == null) {
        break missingId;
      }

      // The field and id keep the spelling llAccountMangerRoot; a change to the layout's id must
      // be mirrored here.
      id = R.id.llAccountMangerRoot;
      LinearLayout llAccountMangerRoot = ViewBindings.findChildViewById(rootView, id);
      if (llAccountMangerRoot == null) {
        break missingId;
      }

      id = R.id.llName;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.settingBar;
      UserSettingBar settingBar = ViewBindings.findChildViewById(rootView, id);
      if (settingBar == null) {
        break missingId;
      }

      // Built only when all seven children are present; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new UserSettingsBinding2((LinearLayout) rootView, accountManagerIcon, accountProfile,
          accountSeparator1, accountSeparator2, llAccountMangerRoot, llName, settingBar);
    }
    // Produces the full resource name of the failing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
