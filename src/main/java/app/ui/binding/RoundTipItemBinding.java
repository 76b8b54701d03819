/*
 * Binds four typed views of round_tip_item: a default image, a tip text, a RoundTipView and a
 * photo SimpleDraweeView. inflate adds the layout's views directly into the caller's parent and
 * binds that parent, so the binding's root is the caller's container. bind checks the four ids in
 * order and throws a NullPointerException naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltario.fjsh.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quavatro.ingkee.base.ui.view.RoundTipView;

import java.util.Objects;

public final class RoundTipItemBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView ivDefault;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final RoundTipView roundTip;

  @NonNull
  public final SimpleDraweeView sdvPhoto;

  public RoundTipItemBinding(@NonNull View rootView, @NonNull ImageView ivDefault, @NonNull TextView tvTip,
      @NonNull RoundTipView roundTip, @NonNull SimpleDraweeView sdvPhoto) {
    this.rootView = rootView;
    this.ivDefault = ivDefault;
    this.tvTip = tvTip;
    this.roundTip = roundTip;
    this.sdvPhoto = sdvPhoto;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundTipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // A null parent stops here with a NullPointerException whose message is "parent", before
    // anything is inflated.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root this inflate call attaches the views to parent, so the lookups below
    // search parent.
    inflater.inflate(R.layout.round_tip_item, parent);
    return bind(parent);
  }

  @NonNull
  public static RoundTipItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // If ivDefault is present but tvTip is absent, the block exits with id equal to R.id.tvTip,
    // and that name goes into the exception.
    missingId: {
      id = R.id.ivDefault;
      ImageView ivDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivDefault == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.roundTip;
      RoundTipView roundTip = ViewBindings.findChildViewById(rootView, id);
      if (roundTip == null) {
        break missingId;
      }

      id = R.id.sdvPhoto;
      SimpleDraweeView sdvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (sdvPhoto == null) {
        break missingId;
      }

      // Reached only when all four views were found; rootView is stored as given.
      return new RoundTipItemBinding(rootView, ivDefault, tvTip, roundTip, sdvPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
