/*
 * Gives typed access to the views of the avatar_card layout so callers never look them up by id
 * themselves. Both inflate overloads build the layout and pass its root to bind. bind finds seven
 * required child views in a fixed order and builds the binding only when every one is present. The
 * first missing view ends binding with a NullPointerException that names its id, and the root must
 * be a ConstraintLayout for bind's cast to succeed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltario.fjsh.R;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

public final class AvatarCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageFilterView ivAvatar;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final SafetySimpleDraweeView sdvImage;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitleSub;

  public AvatarCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContent, @NonNull ImageFilterView ivAvatar,
      @NonNull ImageView ivIcon, @NonNull SafetySimpleDraweeView sdvImage,
      @NonNull TextView tvLabel, @NonNull TextView tvName, @NonNull TextView tvTitleSub) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivAvatar = ivAvatar;
    this.ivIcon = ivIcon;
    this.sdvImage = sdvImage;
    this.tvLabel = tvLabel;
    this.tvName = tvName;
    this.tvTitleSub = tvTitleSub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent returns a detached root with no container layout params, which the caller
    // must add to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater build layout params for parent
    // without adding the view; the addView below does the attaching. A true attachToParent
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.avatar_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is reassigned before every lookup, so when the block is left early it holds the failing
    // view's id. For example, if flContent is found but ivAvatar is not, id is R.id.ivAvatar at
    // the break and the message names ivAvatar.
    missingId: {
      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageFilterView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.sdvImage;
      SafetySimpleDraweeView sdvImage = ViewBindings.findChildViewById(rootView, id);
      if (sdvImage == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTitleSub;
      TextView tvTitleSub = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSub == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; a root that is not a ConstraintLayout
      // throws ClassCastException here instead of the missing-view error.
      return new AvatarCardBinding((ConstraintLayout) rootView, flContent, ivAvatar,
          ivIcon, sdvImage, tvLabel, tvName, tvTitleSub);
    }
    // Converts the numeric id into its full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
