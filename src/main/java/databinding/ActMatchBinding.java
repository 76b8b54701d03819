/*
 * Binds the speed-match layout to eight typed views plus its ConstraintLayout root. inflate builds
 * the tree and passes the root to bind, which finds each child by id in order. bind either throws
 * for the first missing child or hands all of them to the private constructor, so every field of a
 * built binding is set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.opensource.svgaplayer.SVGAImageView;
import com.quavatro.tenon.login.ui.view.LoopHeadView;
import com.teltario.fjsh.R;
import com.teltario.fjsh.link.view.RollScreenViewFlipper;

/**
 * Binding of act_match, the video speed-match screen: close and bgm buttons, the matching text and tip, the head roll, the match svga and the success roll.
 */
public final class ActMatchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Several fields are named differently from their ids: buttonClose is iv_back, imageBgm is
   * iv_voice, textMatching is loading, svgaMatch is svga and rollFlipper is viewFlipper. A renamed
   * id must be changed in bind; renaming the field does not affect the lookup.
   */
  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final ImageView imageBgm;

  @NonNull
  public final TextView textMatching;

  @NonNull
  public final TextView textTip;

  @NonNull
  public final LinearLayout layoutHead;

  @NonNull
  public final LoopHeadView headerRoll;

  @NonNull
  public final SVGAImageView svgaMatch;

  @NonNull
  public final RollScreenViewFlipper rollFlipper;

  private ActMatchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView buttonClose, @NonNull ImageView imageBgm, @NonNull TextView textMatching, @NonNull TextView textTip, @NonNull LinearLayout layoutHead, @NonNull LoopHeadView headerRoll, @NonNull SVGAImageView svgaMatch, @NonNull RollScreenViewFlipper rollFlipper) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.imageBgm = imageBgm;
    this.textMatching = textMatching;
    this.textTip = textTip;
    this.layoutHead = layoutHead;
    this.headerRoll = headerRoll;
    this.svgaMatch = svgaMatch;
    this.rollFlipper = rollFlipper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller adds the root wherever it is
    // shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_match, parent, false);
    // When true, this requires a non-null parent, because the root is added with addView after
    // inflating.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view that is missing. */
  @NonNull
  public static ActMatchBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below, while id
    // keeps the id that failed.
    missingId: {
      // Lookups run in constructor order, and the first missing one decides the error.
      id = R.id.iv_back;
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      ImageView imageBgm = ViewBindings.findChildViewById(rootView, id);
      if (imageBgm == null) {
        break missingId;
      }

      id = R.id.loading;
      TextView textMatching = ViewBindings.findChildViewById(rootView, id);
      if (textMatching == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView textTip = ViewBindings.findChildViewById(rootView, id);
      if (textTip == null) {
        break missingId;
      }

      id = R.id.layout_head;
      LinearLayout layoutHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutHead == null) {
        break missingId;
      }

      id = R.id.header_roll;
      LoopHeadView headerRoll = ViewBindings.findChildViewById(rootView, id);
      if (headerRoll == null) {
        break missingId;
      }

      id = R.id.svga;
      SVGAImageView svgaMatch = ViewBindings.findChildViewById(rootView, id);
      if (svgaMatch == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      RollScreenViewFlipper rollFlipper = ViewBindings.findChildViewById(rootView, id);
      if (rollFlipper == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's root is a ConstraintLayout.
      return new ActMatchBinding((ConstraintLayout) rootView, buttonClose, imageBgm, textMatching, textTip, layoutHead, headerRoll, svgaMatch, rollFlipper);
    }
    // Example: with iv_back and iv_voice present but loading absent, the third lookup breaks, and
    // the NullPointerException names the loading id, not textMatching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
