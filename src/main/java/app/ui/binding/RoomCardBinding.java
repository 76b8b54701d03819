/*
 * Connects the timeline_item_post layout to the fields below. inflate builds the tree, and bind
 * resolves seven child ids in a fixed order, throwing and naming the first one absent. The
 * constructor stores the views bind found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltario.fjsh.R;
import com.quavatro.ingkee.base.ui.stateful.view.StatefulImageView;
import com.opensource.svgaplayer.SVGAImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for a card root with an checkPostTease, a badge, an SVGA effect and four text views. All fields
 * are non-null after a successful bind.
 */
public final class RoomCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final StatefulImageView checkPostTease;

  /**
   * Bound to R.id.iv_like.
   */
  @NonNull
  public final ImageView badge;

  /**
   * Bound to R.id.sdv_like_anim, an SVGA player.
   */
  @NonNull
  public final SVGAImageView effect;

  /**
   * text1 to text4 are tv_content, tv_info, tv_like and tv_verify_ok, in that order.
   */
  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  /**
   * Plain field assignment; the non-null guarantee comes from bind, not from here.
   */
  public RoomCardBinding(@NonNull LinearLayout rootView, @NonNull StatefulImageView checkPostTease,
      @NonNull ImageView badge, @NonNull SVGAImageView effect, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull TextView text3, @NonNull TextView text4) {
    this.rootView = rootView;
    this.checkPostTease = checkPostTease;
    this.badge = badge;
    this.effect = effect;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is the item root that bind expects,
    // not parent.
    View root = inflater.inflate(R.layout.timeline_item_post, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomCardBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the error path knows which one failed.
    int id;
    missingId: {
      id = R.id.check_post_tease;
      // Null if rootView has no descendant with check_post_tease, which ends the block at once.
      StatefulImageView checkPostTease = (StatefulImageView) ViewBindings.findChildViewById(rootView, id);
      if (checkPostTease == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView badge = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.sdv_like_anim;
      SVGAImageView effect = (SVGAImageView) ViewBindings.findChildViewById(rootView, id);
      if (effect == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView text1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView text2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView text3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.tv_verify_ok;
      TextView text4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new RoomCardBinding((LinearLayout) rootView, checkPostTease, badge, effect, text1, text2,
          text3, text4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name, for example the name of tv_verify_ok when only that
    // view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
