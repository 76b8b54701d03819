/*
 * Holds typed references to seven required children of layout R.layout.act_user_cancellation,
 * whose root is a LinearLayout, including a ViewSwitcher and an app-specific setting bar. The
 * inflate overloads build the tree and pass its root to bind. bind finds each child by id in a
 * fixed order and returns an instance only when all are present. Otherwise it throws a
 * NullPointerException with the first missing id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltario.fjsh.R;
import com.teltario.fjsh.view.UserSettingBar;

public final class UserSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final UserSettingBar settingBar;

  @NonNull
  public final TextView subtitleText;

  /**
   * Bound to R.id.cancellation in bind.
   */
  @NonNull
  public final TextView titleText;

  /**
   * Bound to R.id.recover in bind.
   */
  @NonNull
  public final TextView valueText;

  /**
   * Kept as a ViewSwitcher reference, so callers can switch between its child views directly.
   */
  @NonNull
  public final ViewSwitcher viewSwitcher;

  /**
   * Parameters follow the lookup order in bind. Three are TextViews, so swapping their positions
   * compiles but binds the wrong text views.
   */
  public UserSettingBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull ImageView iconImage,
      @NonNull LinearLayout actionLayout, @NonNull TextView valueText,
      @NonNull ViewSwitcher viewSwitcher, @NonNull UserSettingBar settingBar) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.iconImage = iconImage;
    this.actionLayout = actionLayout;
    this.valueText = valueText;
    this.viewSwitcher = viewSwitcher;
    this.settingBar = settingBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. attachToParent true requires a
    // non-null parent for the addView call below.
    View root = inflater.inflate(R.layout.act_user_cancellation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserSettingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A failed lookup leaves id at the failing id. For example, if cancellation, desc and
    // iv_agreement are found but ll_agreement is not, the message names ll_agreement.
    missingId: {
      id = R.id.cancellation;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.iv_agreement;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.ll_agreement;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.recover;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.switcher;
      ViewSwitcher viewSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (viewSwitcher == null) {
        break missingId;
      }

      id = R.id.titleBar;
      UserSettingBar settingBar = ViewBindings.findChildViewById(rootView, id);
      if (settingBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout; it runs only after
      // all seven children are found.
      return new UserSettingBinding((LinearLayout) rootView, titleText, subtitleText, iconImage,
          actionLayout, valueText, viewSwitcher, settingBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
