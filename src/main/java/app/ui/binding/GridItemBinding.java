/*
 * Holds typed references to eight views of layout R.layout.v_confession_wall, which are inflated
 * straight into a caller's container rather than under a root of their own. inflate adds the
 * layout's views to parent and then binds parent itself, so getRoot returns the caller's
 * container. bind requires every child id to be found. If one is not, it throws a
 * NullPointerException naming the first id that failed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.teltario.fjsh.R;

public final class GridItemBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container was bound, not a type fixed by the
   * layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ConstraintLayout badgeLayout;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ConstraintLayout coverLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters follow the lookup order in bind. Four are ConstraintLayouts and two are ImageViews,
   * so swapping positions of the same type compiles but binds the wrong views.
   */
  public GridItemBinding(@NonNull View rootView, @NonNull ConstraintLayout cardLayout,
      @NonNull ConstraintLayout coverLayout, @NonNull ConstraintLayout infoLayout,
      @NonNull ConstraintLayout badgeLayout, @NonNull ImageView coverImage,
      @NonNull ImageView iconImage, @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.coverLayout = coverLayout;
    this.infoLayout = infoLayout;
    this.badgeLayout = badgeLayout;
    this.coverImage = coverImage;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GridItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check comes before inflating because with a null root the inflater returns a detached
    // view and bind would then run on null. This way the exception names the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate attaches the views to parent, so the
    // returned view is not needed. Each call adds another set of views to parent.
    inflater.inflate(R.layout.v_confession_wall, parent);
    // Binding parent means the lookups search the whole container, including any views it already
    // held.
    return bind(parent);
  }

  @NonNull
  public static GridItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A failed lookup breaks out with id left at the id just tried. For example, if csl_content
    // through csl_empty are found but iv_empty_1 is not, the message names iv_empty_1.
    missingId: {
      id = R.id.csl_content;
      ConstraintLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.csl_content_1;
      ConstraintLayout coverLayout = ViewBindings.findChildViewById(rootView, id);
      if (coverLayout == null) {
        break missingId;
      }

      id = R.id.csl_content_2;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.csl_empty;
      ConstraintLayout badgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (badgeLayout == null) {
        break missingId;
      }

      id = R.id.iv_empty_1;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.iv_empty_2;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.tv_content_1;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_content_2;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // No cast is applied to the root here, so any View, not only a ConstraintLayout, can be
      // bound.
      return new GridItemBinding(rootView, cardLayout, coverLayout, infoLayout, badgeLayout,
          coverImage, iconImage, titleText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
