/*
 * Binds the user_info layout, showing a user's avatar, cover, frame, badge, gender view and name,
 * distance, fans and follow texts, into one object with typed fields. inflate builds the layout
 * and hands its root to bind. bind looks up nine children in a fixed order, casts each to its
 * field's type, and either returns the wrapper or throws naming the first id absent from the
 * layout. Fields are final and assigned only in the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltario.fjsh.R;
import com.teltario.fjsh.live.view.LiveGenderView;
import com.facebook.drawee.view.SimpleDraweeView;

public final class UserInfoBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final SimpleDraweeView coverImage;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final TextView fansText;

  @NonNull
  public final TextView followText;

  /**
   * Declared as SimpleDraweeView like avatar and coverImage, so the layout must use that image
   * view type under the frame id.
   */
  @NonNull
  public final SimpleDraweeView frame;

  /**
   * LiveGenderView is a custom view type, so the cast in bind only succeeds when the layout places
   * exactly that class, or a subclass, under gender_view.
   */
  @NonNull
  public final LiveGenderView genderView;

  @NonNull
  public final TextView nameText;

  /**
   * Parameters follow bind's lookup order, not the field order; avatar, coverImage and frame share
   * a type, as do the four TextViews, so swapping any two compiles but binds the wrong views.
   */
  public UserInfoBinding2(@NonNull ConstraintLayout root, @NonNull TextView distanceText,
      @NonNull LiveGenderView genderView, @NonNull SimpleDraweeView avatar,
      @NonNull SimpleDraweeView coverImage, @NonNull ImageView badge,
      @NonNull SimpleDraweeView frame, @NonNull TextView fansText, @NonNull TextView followText,
      @NonNull TextView nameText) {
    this.root = root;
    this.distanceText = distanceText;
    this.genderView = genderView;
    this.avatar = avatar;
    this.coverImage = coverImage;
    this.badge = badge;
    this.frame = frame;
    this.fansText = fansText;
    this.followText = followText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static UserInfoBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInfoBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the parent only provides layout params; with it true, a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInfoBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.distance_text;
      TextView distanceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.gender_view;
      LiveGenderView genderView = (LiveGenderView) ViewBindings.findChildViewById(rootView, id);
      if (genderView == null) {
        break missingId;
      }

      // Because distance_text and gender_view are checked first, a layout missing both gender_view
      // and avatar reports gender_view.
      id = R.id.avatar;
      SimpleDraweeView avatar = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.cover_image;
      SimpleDraweeView coverImage = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.badge;
      ImageView badge = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.frame;
      SimpleDraweeView frame = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.fans_text;
      TextView fansText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fansText == null) {
        break missingId;
      }

      id = R.id.follow_text;
      TextView followText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (followText == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout at the top of the layout; any other type throws
      // ClassCastException rather than the missing-view error.
      return new UserInfoBinding2((ConstraintLayout) rootView, distanceText, genderView, avatar,
          coverImage, badge, frame, fansText, followText, nameText);
    }
    // The exception carries the resource name of the id that was being looked up when the block
    // was left, such as the one for name_text when that is the only missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
