/*
 * Wraps the dialog_system_reward layout. inflate creates the view tree, and bind looks up one
 * ImageView, two SVGAImageView players and four text views under the ConstraintLayout root. The
 * constructor stores them in final fields, and a missing child stops binding with an exception
 * naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltario.fjsh.R;
import com.opensource.svgaplayer.SVGAImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GiftEffectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound to R.id.close.
   */
  @NonNull
  public final ImageView image;

  /**
   * effectOne is the view with id sdv, and effectTwo is the one with id siv_open.
   */
  @NonNull
  public final SVGAImageView effectOne;

  @NonNull
  public final SVGAImageView effectTwo;

  /**
   * text1 through text4 map in order to tv_currency, tv_tips, tv_title and tv_value.
   */
  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  public GiftEffectBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull SVGAImageView effectOne, @NonNull SVGAImageView effectTwo,
      @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView text3,
      @NonNull TextView text4) {
    this.rootView = rootView;
    this.image = image;
    this.effectOne = effectOne;
    this.effectTwo = effectTwo;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftEffectBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the returned view is the dialog root. When attachToParent is
    // true, the root is added afterwards with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_system_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftEffectBinding bind(@NonNull View rootView) {
    // Records the id being looked up, so the message after a break names the first missing one.
    int id;
    missingId: {
      id = R.id.close;
      // Null here means no descendant of rootView carries R.id.close, and the remaining lookups
      // are skipped.
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.sdv;
      SVGAImageView effectOne = (SVGAImageView) ViewBindings.findChildViewById(rootView, id);
      if (effectOne == null) {
        break missingId;
      }

      id = R.id.siv_open;
      SVGAImageView effectTwo = (SVGAImageView) ViewBindings.findChildViewById(rootView, id);
      if (effectTwo == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      TextView text1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView text2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView text3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView text4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      // Casting rootView assumes it is the ConstraintLayout at the top of dialog_system_reward;
      // otherwise a ClassCastException is thrown.
      return new GiftEffectBinding((ConstraintLayout) rootView, image, effectOne, effectTwo, text1,
          text2, text3, text4);
    }
    // Reached only through a break, with id still set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
