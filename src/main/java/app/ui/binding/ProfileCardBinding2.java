/*
 * Binds the profile_card layout, which holds an animation view, avatar, cover, two icons and five
 * text views, into one object with typed fields. inflate builds the layout and passes its root to
 * bind. bind looks up ten children one by one in a fixed order, casting each to the type its field
 * declares, and either returns the filled wrapper or throws with the resource name of the first id
 * it did not find. The wrapper only holds these references; it adds no behaviour of its own.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltario.fjsh.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;
import com.opensource.svgaplayer.SVGAImageView;

public final class ProfileCardBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Declared as SVGAImageView, so the layout must place that view type under the animation id or
   * the cast in bind fails.
   */
  @NonNull
  public final SVGAImageView animation;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final TextView countText;

  /**
   * Declared before countText here, yet both the constructor and bind handle cover after nameText;
   * the field order does not drive any step.
   */
  @NonNull
  public final SafetySimpleDraweeView cover;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final SimpleDraweeView subIcon;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * The parameter order differs from the field order and matches bind's lookup order; several
   * parameters share TextView or SimpleDraweeView types, so swapping two of them still compiles
   * but binds the wrong views.
   */
  public ProfileCardBinding2(@NonNull ConstraintLayout root, @NonNull SVGAImageView animation,
      @NonNull SimpleDraweeView avatar, @NonNull TextView countText,
      @NonNull ImageView icon, @NonNull TextView levelText, @NonNull TextView nameText,
      @NonNull SafetySimpleDraweeView cover, @NonNull SimpleDraweeView subIcon,
      @NonNull AppCompatTextView subtitleText, @NonNull TextView titleText) {
    this.root = root;
    this.animation = animation;
    this.avatar = avatar;
    this.countText = countText;
    this.icon = icon;
    this.levelText = levelText;
    this.nameText = nameText;
    this.cover = cover;
    this.subIcon = subIcon;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProfileCardBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileCardBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the parent only provides layout params; with it true, parent must
    // be non-null since addView is called on it.
    View root = inflater.inflate(R.layout.profile_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileCardBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.animation;
      SVGAImageView animation = (SVGAImageView) ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = R.id.avatar;
      SimpleDraweeView avatar = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.level_text;
      TextView levelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // Because cover is checked after name_text, a layout lacking both cover and title_text
      // reports cover, the earlier of the two in this sequence.
      id = R.id.cover;
      SafetySimpleDraweeView cover = (SafetySimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.sub_icon;
      SimpleDraweeView subIcon = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (subIcon == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout; otherwise a
      // ClassCastException is raised before any wrapper exists.
      return new ProfileCardBinding2((ConstraintLayout) rootView, animation, avatar, countText,
          icon, levelText, nameText, cover, subIcon, subtitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
