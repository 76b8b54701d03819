package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltario.fjsh.view.TimelineTitleBar;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

/**
 * Binds the profile layout. All thirteen child views are required, so every field is non-null once
 * bind returns.
 */
public final class ProfileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SafetySimpleDraweeView background;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final SafetySimpleDraweeView imgAvatar;

  @NonNull
  public final TextView tvAboutMe;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvConstellation;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvHobby;

  @NonNull
  public final TextView tvImMsg;

  @NonNull
  public final TextView tvIsLocal;

  @NonNull
  public final TextView tvUid;

  @NonNull
  public final TimelineTitleBar videoChatTitleBar;

  /**
   * Parameters follow lookup order, not field order. With eight TextView and two
   * SafetySimpleDraweeView parameters, a swapped argument compiles and binds the wrong view.
   */
  public ProfileBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvUid,
      @NonNull TextView tvIsLocal, @NonNull LinearLayout contentLayout,
      @NonNull SafetySimpleDraweeView imgAvatar, @NonNull SafetySimpleDraweeView background,
      @NonNull TimelineTitleBar videoChatTitleBar, @NonNull TextView tvAboutMe,
      @NonNull TextView tvAge, @NonNull TextView tvConstellation, @NonNull TextView tvHobby,
      @NonNull TextView tvImMsg, @NonNull TextView tvDetail, @NonNull View divider) {
    this.rootView = rootView;
    this.background = background;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.imgAvatar = imgAvatar;
    this.tvAboutMe = tvAboutMe;
    this.tvAge = tvAge;
    this.tvConstellation = tvConstellation;
    this.tvDetail = tvDetail;
    this.tvHobby = tvHobby;
    this.tvImMsg = tvImMsg;
    this.tvIsLocal = tvIsLocal;
    this.tvUid = tvUid;
    this.videoChatTitleBar = videoChatTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand so bind receives the inflated root; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(2131558649, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in ascending id order, which also fixes the constructor argument order. id
    // always holds the current lookup, so the message names the first missing view.
    missingId: {
      id = 2131362337;
      TextView tvUid = ViewBindings.findChildViewById(rootView, 2131362337);
      if (tvUid == null) {
        break missingId;
      }

      id = 2131362338;
      TextView tvIsLocal = ViewBindings.findChildViewById(rootView, 2131362338);
      if (tvIsLocal == null) {
        break missingId;
      }

      id = 2131362807;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, 2131362807);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131363160;
      SafetySimpleDraweeView imgAvatar = ViewBindings.findChildViewById(rootView, 2131363160);
      if (imgAvatar == null) {
        break missingId;
      }

      id = 2131363165;
      SafetySimpleDraweeView background = ViewBindings.findChildViewById(rootView, 2131363165);
      if (background == null) {
        break missingId;
      }

      id = 2131363398;
      TimelineTitleBar videoChatTitleBar = ViewBindings.findChildViewById(rootView, 2131363398);
      if (videoChatTitleBar == null) {
        break missingId;
      }

      id = 2131363573;
      TextView tvAboutMe = ViewBindings.findChildViewById(rootView, 2131363573);
      if (tvAboutMe == null) {
        break missingId;
      }

      id = 2131363574;
      TextView tvAge = ViewBindings.findChildViewById(rootView, 2131363574);
      if (tvAge == null) {
        break missingId;
      }

      id = 2131363610;
      TextView tvConstellation = ViewBindings.findChildViewById(rootView, 2131363610);
      if (tvConstellation == null) {
        break missingId;
      }

      id = 2131363645;
      TextView tvHobby = ViewBindings.findChildViewById(rootView, 2131363645);
      if (tvHobby == null) {
        break missingId;
      }

      id = 2131363719;
      TextView tvImMsg = ViewBindings.findChildViewById(rootView, 2131363719);
      if (tvImMsg == null) {
        break missingId;
      }

      id = 2131363777;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, 2131363777);
      if (tvDetail == null) {
        break missingId;
      }

      // divider is typed View, so any view type under this id passes.
      id = 2131363887;
      View divider = ViewBindings.findChildViewById(rootView, 2131363887);
      if (divider == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout. Nothing is cast
      // before this point, so a missing view is always reported first.
      return new ProfileBinding((ConstraintLayout) rootView, tvUid, tvIsLocal, contentLayout, imgAvatar, background, videoChatTitleBar, tvAboutMe, tvAge, tvConstellation, tvHobby, tvImMsg, tvDetail, divider);
    }
    // getResourceName throws Resources.NotFoundException if id is not a known resource, replacing
    // the missing-view message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
