/*
 * Binds the views of the svga_gift layout, which is inflated straight into a caller-supplied
 * parent instead of under a root of its own: a background view, an SVGA animation view, a title
 * and a subtitle. inflate adds the layout's views to parent and then binds parent itself, so
 * getRoot returns the caller's container. bind looks up the four children in order and throws
 * naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.teltario.fjsh.R;
import com.opensource.svgaplayer.SVGAImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SvgaGiftBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  /**
   * A plain View field, so bind takes whatever view carries the bgView id without casting it.
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final SVGAImageView svgaView;

  @NonNull
  public final TextView titleText;

  public SvgaGiftBinding(@NonNull View rootView, @NonNull View bgView,
      @NonNull SVGAImageView svgaView, @NonNull TextView subtitleText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.svgaView = svgaView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SvgaGiftBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is mandatory because the inflated views go into it and it becomes the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This inflate overload attaches to parent, which is why bind receives parent and not a new
    // view.
    inflater.inflate(R.layout.svga_gift, parent);
    return bind(parent);
  }

  @NonNull
  public static SvgaGiftBinding bind(@NonNull View rootView) {
    // id keeps the id being searched, so after a break it identifies the absent view.
    int id;
    // Lookups run bgView, svgaView, subtitleText, titleText. For example, if svgaView is absent,
    // id is R.id.svgaView when the block exits, and the two texts are not searched.
    missingId: {
      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.svgaView;
      SVGAImageView svgaView = (SVGAImageView) ViewBindings.findChildViewById(rootView, id);
      if (svgaView == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView is passed without a cast because the root field is a plain View; after inflate it
      // is the parent the caller gave.
      return new SvgaGiftBinding(rootView, bgView, svgaView, subtitleText, titleText);
    }
    // getResourceName turns the stored id into a package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
