/*
 * Holds typed references to seven views of layout R.layout.v_match_receive, which are inflated
 * straight into a caller's container. inflate adds the layout's views to parent and binds parent
 * itself, so getRoot returns that container. bind requires each child id to be found. If one is
 * not, it throws a NullPointerException naming the first id that failed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltario.fjsh.R;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

public final class ProfileHeaderBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  /**
   * Bound to R.id.ivCallerAvatar; the remaining fields are bound to ids whose names differ from
   * the field names, as listed in bind.
   */
  @NonNull
  public final SafetySimpleDraweeView avatarView;

  @NonNull
  public final TextView cityText;

  @NonNull
  public final TextView followText;

  @NonNull
  public final TextView genderText;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView signText;

  /**
   * Six of the seven children are TextViews. Swapping positions here or in the call from bind
   * compiles but binds the wrong text views.
   */
  public ProfileHeaderBinding(@NonNull View rootView,
      @NonNull SafetySimpleDraweeView avatarView, @NonNull TextView nameText,
      @NonNull TextView levelText, @NonNull TextView genderText, @NonNull TextView cityText,
      @NonNull TextView signText, @NonNull TextView followText) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.nameText = nameText;
    this.levelText = levelText;
    this.genderText = genderText;
    this.cityText = cityText;
    this.signText = signText;
    this.followText = followText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check fails fast with the argument's name; with a null root the inflater would return a
    // detached view and bind would run on null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root this call attaches the views to parent, so the returned view is not
    // needed. Each call adds another set of views.
    inflater.inflate(R.layout.v_match_receive, parent);
    // Binding parent means lookups can also match views the container held before inflation.
    return bind(parent);
  }

  @NonNull
  public static ProfileHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A failed lookup leaves id at that lookup's id. For example, if ivCallerAvatar and tvAnswer
    // are found but tvCallerInfo is not, the message names tvCallerInfo.
    missingId: {
      id = R.id.ivCallerAvatar;
      SafetySimpleDraweeView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.tvAnswer;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tvCallerInfo;
      TextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.tvCallerName;
      TextView genderText = ViewBindings.findChildViewById(rootView, id);
      if (genderText == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView cityText = ViewBindings.findChildViewById(rootView, id);
      if (cityText == null) {
        break missingId;
      }

      id = R.id.tvRefuse;
      TextView signText = ViewBindings.findChildViewById(rootView, id);
      if (signText == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView followText = ViewBindings.findChildViewById(rootView, id);
      if (followText == null) {
        break missingId;
      }

      return new ProfileHeaderBinding(rootView, avatarView, nameText, levelText, genderText,
          cityText, signText, followText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
