/*
 * Collects nine typed child views of a ConstraintLayout root into one final holder: three images,
 * three text views, a loading view, an SVGAImageView and a RollScreenViewFlipper. inflate builds
 * the tree and hands it to bind. bind checks the ids in a fixed order and either returns the
 * holder or throws naming the first missing id, so a caller never receives a half-filled binding.
 * Field names do not mirror ids: textTitle comes from the id loading and textSubtitle from
 * tv_background.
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
import com.teltario.fjsh.link.view.RollScreenViewFlipper;
import com.quavatro.ingkee.common.widget.InkeLoadingView;
import com.opensource.svgaplayer.SVGAImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HeaderRollBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final ImageView imageThird;

  /**
   * This field is read from the id loading and cast to TextView. The separate id loadingView is
   * held in loadingView.
   */
  @NonNull
  public final TextView textTitle;

  @NonNull
  public final InkeLoadingView loadingView;

  @NonNull
  public final SVGAImageView animationView;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textInfo;

  @NonNull
  public final RollScreenViewFlipper rollFlipper;

  public HeaderRollBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageFirst,
      @NonNull ImageView imageSecond, @NonNull ImageView imageThird, @NonNull TextView textTitle,
      @NonNull InkeLoadingView loadingView, @NonNull SVGAImageView animationView,
      @NonNull TextView textSubtitle, @NonNull TextView textInfo,
      @NonNull RollScreenViewFlipper rollFlipper) {
    this.rootView = rootView;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.textTitle = textTitle;
    this.loadingView = loadingView;
    this.animationView = animationView;
    this.textSubtitle = textSubtitle;
    this.textInfo = textInfo;
    this.rollFlipper = rollFlipper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderRollBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout attributes on the XML root are not turned into layout params, and
    // the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderRollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here. Attaching is done by hand
    // afterward, so a null parent with attachToParent true cannot work.
    View root = inflater.inflate(R.layout.act_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderRollBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bg;
      ImageView imageFirst = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView imageSecond = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      ImageView imageThird = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageThird == null) {
        break missingId;
      }

      // Each result is cast to its field type. An id that is present but holds another view class
      // fails with ClassCastException rather than the missing-view message.
      id = R.id.loading;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.loadingView;
      InkeLoadingView loadingView = (InkeLoadingView) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.svga;
      SVGAImageView animationView = (SVGAImageView) ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.tv_background;
      TextView textSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView textInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      RollScreenViewFlipper rollFlipper = (RollScreenViewFlipper) ViewBindings.findChildViewById(rootView, id);
      if (rollFlipper == null) {
        break missingId;
      }

      // The root itself is only cast, so its class is checked here, after every child lookup.
      return new HeaderRollBinding((ConstraintLayout) rootView, imageFirst, imageSecond, imageThird,
          textTitle, loadingView, animationView, textSubtitle, textInfo, rollFlipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
