/*
 * Binds R.layout.act_set_account into final fields. inflate creates the layout and optionally adds
 * it to a parent, then passes the root to bind. bind looks up ten required children in a fixed
 * order and casts the root to LinearLayout. The first missing ID ends in a NullPointerException
 * naming it. Many field names do not match their IDs, so bind is the reference for which ID fills
 * which field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltario.fjsh.R;
import com.teltario.fjsh.view.UserSettingBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingsRowBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Filled from R.id.ll_auth.
   */
  public final LinearLayout actionRow;

  /**
   * Filled from R.id.ll_destroy. The cast requires that view to be a TextView, unlike ll_auth and
   * ll_mobile_bind, which are cast to LinearLayout.
   */
  public final TextView actionText;

  /**
   * Filled from R.id.ll_mobile_num_arrow.
   */
  public final ImageView avatarImage;

  public final View dividerView;

  /**
   * Filled from R.id.ll_mobile_num.
   */
  public final TextView firstText;

  public final LinearLayout infoRow;

  /**
   * Filled from R.id.tv_auth; secondText and thirdText come from R.id.tv_logout and
   * R.id.tv_version.
   */
  public final TextView nameText;

  public final TextView secondText;

  /**
   * Filled from R.id.titleBar.
   */
  public final UserSettingBar settingBar;

  public final TextView thirdText;

  /**
   * Parameter order differs from field order: infoRow and firstText come before avatarImage, and
   * dividerView comes last. The call at the end of bind follows this parameter order.
   */
  public SettingsRowBinding(LinearLayout rootView, LinearLayout actionRow, TextView actionText,
      LinearLayout infoRow, TextView firstText, ImageView avatarImage, UserSettingBar settingBar,
      TextView nameText, TextView secondText, TextView thirdText, View dividerView) {
    this.rootView = rootView;
    this.actionRow = actionRow;
    this.actionText = actionText;
    this.avatarImage = avatarImage;
    this.dividerView = dividerView;
    this.firstText = firstText;
    this.infoRow = infoRow;
    this.nameText = nameText;
    this.secondText = secondText;
    this.settingBar = settingBar;
    this.thirdText = thirdText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SettingsRowBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so a break reports the first missing ID. For example, if both
    // tv_auth and v_divider are absent, the message names tv_auth, because the later lookups never
    // run.
    missingId: {
      id = R.id.ll_auth;
      LinearLayout actionRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionRow == null) {
        break missingId;
      }

      id = R.id.ll_destroy;
      TextView actionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.ll_mobile_bind;
      LinearLayout infoRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoRow == null) {
        break missingId;
      }

      id = R.id.ll_mobile_num;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.ll_mobile_num_arrow;
      ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.titleBar;
      UserSettingBar settingBar = (UserSettingBar) ViewBindings.findChildViewById(rootView, id);
      if (settingBar == null) {
        break missingId;
      }

      id = R.id.tv_auth;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // Requires the layout's top view to be a LinearLayout, or this cast throws
      // ClassCastException.
      return new SettingsRowBinding((LinearLayout) rootView, actionRow, actionText, infoRow, firstText, avatarImage, settingBar, nameText, secondText, thirdText, dividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static SettingsRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SettingsRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached; addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.act_set_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
