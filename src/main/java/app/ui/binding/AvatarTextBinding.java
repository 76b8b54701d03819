/*
 * Gives typed, final references to an image view and two text views inside one inflated layout, so
 * callers need no further id lookups. Both inflate overloads lead into bind, which can also be
 * called on a view inflated elsewhere. bind checks each child id in a fixed order and builds the
 * instance only when all three are found; otherwise it throws.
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
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** Binding for a constraint layout holding an image and two text views. */
public final class AvatarTextBinding implements ViewBinding {
  @NonNull public final ConstraintLayout root;

  @NonNull public final SafetySimpleDraweeView avatar;

  @NonNull public final TextView titleText;

  @NonNull public final TextView subtitleText;

  public AvatarTextBinding(
      @NonNull ConstraintLayout root,
      @NonNull SafetySimpleDraweeView avatar,
      @NonNull TextView titleText,
      @NonNull TextView subtitleText
  ) {
    this.root = root;
    this.avatar = avatar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AvatarTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while leaving attachToRoot false lets the root's layout parameters be built
    // for parent without attaching it. The manual addView below attaches only when asked, and
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.v_link_linking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarTextBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.linkingAvatar;
      SafetySimpleDraweeView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.linkingLinking;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.linkingTime;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new AvatarTextBinding((ConstraintLayout) rootView, avatar, titleText, subtitleText);
    }
    // Reached only by a break, so id holds the missing id. If linkingAvatar is found but
    // linkingLinking is not, the message names linkingLinking and linkingTime is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
