/*
 * Binds the lab screen's layout to typed view fields. inflate creates the view tree and hands its
 * root to bind, which looks up each required child by id in a fixed order. bind stops at the first
 * missing child and throws; otherwise it passes all thirteen views to the private constructor. A
 * binding that exists therefore holds every view, and getRoot returns the LinearLayout the screen
 * shows.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.teltario.fjsh.R;
import com.teltario.fjsh.view.UserSettingBar;

/**
 * Binding of act_lab: the test-flavor lab screen (login info, avatar, message-keep days, video volume, cc, open IM by uid, charge dialog, protect h5).
 */
public final class ActLabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UserSettingBar titleBar;

  @NonNull
  public final TextView loginInfo;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final EditText delMsgTimeInput;

  @NonNull
  public final TextView saveDelMsgTime;

  @NonNull
  public final EditText videoVolumeInput;

  @NonNull
  public final TextView saveVideoVolume;

  @NonNull
  public final EditText ccInput;

  @NonNull
  public final TextView changeCc;

  @NonNull
  public final EditText uidInput;

  @NonNull
  public final TextView openIm;

  @NonNull
  public final TextView charge;

  @NonNull
  public final TextView jiudiih5;

  /**
   * Private, so bind is the only way to build one; the constructor stores the views without checks
   * because bind has already found each of them.
   */
  private ActLabBinding(@NonNull LinearLayout rootView, @NonNull UserSettingBar titleBar, @NonNull TextView loginInfo, @NonNull ImageView avatar, @NonNull EditText delMsgTimeInput, @NonNull TextView saveDelMsgTime, @NonNull EditText videoVolumeInput, @NonNull TextView saveVideoVolume, @NonNull EditText ccInput, @NonNull TextView changeCc, @NonNull EditText uidInput, @NonNull TextView openIm, @NonNull TextView charge, @NonNull TextView jiudiih5) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.loginInfo = loginInfo;
    this.avatar = avatar;
    this.delMsgTimeInput = delMsgTimeInput;
    this.saveDelMsgTime = saveDelMsgTime;
    this.videoVolumeInput = videoVolumeInput;
    this.saveVideoVolume = saveVideoVolume;
    this.ccInput = ccInput;
    this.changeCc = changeCc;
    this.uidInput = uidInput;
    this.openIm = openIm;
    this.charge = charge;
    this.jiudiih5 = jiudiih5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActLabBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root is created without layout params from a container, so the
    // caller must supply them when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActLabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the root's layout attributes be resolved
    // against it, while the adding is left to the next step.
    View root = inflater.inflate(R.layout.act_lab, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view that is missing. */
  @NonNull
  public static ActLabBinding bind(@NonNull View rootView) {
    // id lives outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    missingId: {
      // Each step sets id before its lookup; a missing view breaks out with id naming it, and the
      // later views are not looked up.
      id = R.id.titleBar;
      UserSettingBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.login_info;
      TextView loginInfo = ViewBindings.findChildViewById(rootView, id);
      if (loginInfo == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.del_msg_time_input;
      EditText delMsgTimeInput = ViewBindings.findChildViewById(rootView, id);
      if (delMsgTimeInput == null) {
        break missingId;
      }

      id = R.id.save_del_msg_time;
      TextView saveDelMsgTime = ViewBindings.findChildViewById(rootView, id);
      if (saveDelMsgTime == null) {
        break missingId;
      }

      id = R.id.video_volume_input;
      EditText videoVolumeInput = ViewBindings.findChildViewById(rootView, id);
      if (videoVolumeInput == null) {
        break missingId;
      }

      id = R.id.save_video_volume;
      TextView saveVideoVolume = ViewBindings.findChildViewById(rootView, id);
      if (saveVideoVolume == null) {
        break missingId;
      }

      id = R.id.cc_input;
      EditText ccInput = ViewBindings.findChildViewById(rootView, id);
      if (ccInput == null) {
        break missingId;
      }

      id = R.id.change_cc;
      TextView changeCc = ViewBindings.findChildViewById(rootView, id);
      if (changeCc == null) {
        break missingId;
      }

      id = R.id.uid_input;
      EditText uidInput = ViewBindings.findChildViewById(rootView, id);
      if (uidInput == null) {
        break missingId;
      }

      id = R.id.open_im;
      TextView openIm = ViewBindings.findChildViewById(rootView, id);
      if (openIm == null) {
        break missingId;
      }

      id = R.id.charge;
      TextView charge = ViewBindings.findChildViewById(rootView, id);
      if (charge == null) {
        break missingId;
      }

      id = R.id.jiudiih5;
      TextView jiudiih5 = ViewBindings.findChildViewById(rootView, id);
      if (jiudiih5 == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActLabBinding((LinearLayout) rootView, titleBar, loginInfo, avatar, delMsgTimeInput, saveDelMsgTime, videoVolumeInput, saveVideoVolume, ccInput, changeCc, uidInput, openIm, charge, jiudiih5);
    }
    // Example: if the layout lacks the avatar view, titleBar and login_info are found and the
    // third lookup breaks with id set to R.id.avatar. The thrown message then ends with that
    // view's full resource name, one ending in id/avatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
