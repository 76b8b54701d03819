/*
 * Inflates the v_gift_float layout straight into a caller's parent and then treats that parent as
 * the root. As a result, rootView is a plain View, there is no inflate overload without a parent,
 * and bind searches the parent's children for fl_content, svga_anim and tv_content in that order.
 * A missing id ends bind with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltario.fjsh.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class SvgaBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final SVGAImageView animation;

  @NonNull
  public final FrameLayout animationLayout;

  @NonNull
  public final TextView tipsText;

  public SvgaBinding(@NonNull View rootView, @NonNull FrameLayout animationLayout,
      @NonNull SVGAImageView animation, @NonNull TextView tipsText) {
    this.rootView = rootView;
    this.animationLayout = animationLayout;
    this.animation = animation;
    this.tipsText = tipsText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SvgaBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with the message parent, because the two-argument inflate
    // below attaches the inflated views to parent and its return value is not kept.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.v_gift_float, parent);
    // bind receives parent, not the inflated views. ViewBindings searches parent's children from
    // the first, so a view with one of these ids that was already in parent is the one bound.
    return bind(parent);
  }

  @NonNull
  public static SvgaBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fl_content;
      FrameLayout animationLayout = ViewBindings.findChildViewById(rootView, R.id.fl_content);
      if (animationLayout == null) {
        break missingId;
      }

      id = R.id.svga_anim;
      SVGAImageView animation = ViewBindings.findChildViewById(rootView, R.id.svga_anim);
      if (animation == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tipsText = ViewBindings.findChildViewById(rootView, R.id.tv_content);
      if (tipsText == null) {
        break missingId;
      }

      // No cast is done; rootView keeps whatever View was passed in.
      return new SvgaBinding(rootView, animationLayout, animation, tipsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
