/*
 * Binds the act_set_fee layout, rooted in a LinearLayout, to three row containers, a
 * UserSettingBar and six text views. For each of msg, video and voice, the layout supplies an ll_
 * row, a tv_ text and a tv_…_price text. inflate creates the tree, bind resolves the ten ids in
 * order and throws naming the first absent one, and the constructor stores the views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltario.fjsh.R;
import com.teltario.fjsh.view.UserSettingBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserSettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * rowOne, rowTwo and rowThree are ll_msg, ll_video and ll_voice.
   */
  @NonNull
  public final LinearLayout rowOne;

  @NonNull
  public final LinearLayout rowTwo;

  @NonNull
  public final LinearLayout rowThree;

  /**
   * The UserSettingBar is looked up under R.id.titleBar, not an id named after the field.
   */
  @NonNull
  public final UserSettingBar settingBar;

  /**
   * text1 and text2 are tv_msg and tv_msg_price.
   */
  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  /**
   * text3 and text4 are tv_video and tv_video_price.
   */
  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  /**
   * text5 and text6 are tv_voice and tv_voice_price.
   */
  @NonNull
  public final TextView text5;

  @NonNull
  public final TextView text6;

  /**
   * Stores the given views; bind supplies ones already checked for null.
   */
  public UserSettingsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rowOne,
      @NonNull LinearLayout rowTwo, @NonNull LinearLayout rowThree,
      @NonNull UserSettingBar settingBar, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull TextView text3, @NonNull TextView text4, @NonNull TextView text5,
      @NonNull TextView text6) {
    this.rootView = rootView;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.settingBar = settingBar;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the caller must add the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the act_set_fee root, even when parent is supplied
    // for layout parameters.
    View root = inflater.inflate(R.layout.act_set_fee, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserSettingsBinding bind(@NonNull View rootView) {
    // Holds the id under lookup so the failure message can name it.
    int id;
    missingId: {
      id = R.id.ll_msg;
      LinearLayout rowOne = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowOne == null) {
        break missingId;
      }

      id = R.id.ll_video;
      LinearLayout rowTwo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowTwo == null) {
        break missingId;
      }

      id = R.id.ll_voice;
      LinearLayout rowThree = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowThree == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // Throws ClassCastException if titleBar in this layout is not a UserSettingBar.
      UserSettingBar settingBar = (UserSettingBar) ViewBindings.findChildViewById(rootView, id);
      if (settingBar == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView text1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.tv_msg_price;
      TextView text2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.tv_video;
      TextView text3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.tv_video_price;
      TextView text4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.tv_voice;
      TextView text5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = R.id.tv_voice_price;
      TextView text6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text6 == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast.
      return new UserSettingsBinding((LinearLayout) rootView, rowOne, rowTwo, rowThree, settingBar,
          text1, text2, text3, text4, text5, text6);
    }
    // Converts the failed id to its resource name, for example tv_voice_price's name when that is
    // the only view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
