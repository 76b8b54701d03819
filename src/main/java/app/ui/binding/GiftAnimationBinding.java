/*
 * Binds the view_wavy_avatar layout, a FrameLayout holding a SafetySimpleDraweeView and an
 * SVGAImageView, to typed fields. inflate creates the tree and delegates to bind, which requires
 * both children to exist and otherwise throws with the missing id's name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltario.fjsh.R;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;
import com.opensource.svgaplayer.SVGAImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GiftAnimationBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SafetySimpleDraweeView coverImage;

  @NonNull
  public final SVGAImageView svgaView;

  public GiftAnimationBinding(@NonNull FrameLayout rootView,
      @NonNull SafetySimpleDraweeView coverImage, @NonNull SVGAImageView svgaView) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.svgaView = svgaView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, which bind casts to FrameLayout;
    // parent is only consulted for layout params until attachToParent adds the root explicitly.
    View root = inflater.inflate(R.layout.view_wavy_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftAnimationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.wavy_avatar_portrait;
      SafetySimpleDraweeView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      // Reached only after wavy_avatar_portrait resolved; if wavy_avatar_svga is absent, id keeps
      // this value and the exception names it.
      id = R.id.wavy_avatar_svga;
      SVGAImageView svgaView = ViewBindings.findChildViewById(rootView, id);
      if (svgaView == null) {
        break missingId;
      }

      // Casts the root, so view_wavy_avatar must keep a FrameLayout at its top.
      return new GiftAnimationBinding((FrameLayout) rootView, coverImage, svgaView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
