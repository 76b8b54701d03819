/*
 * Gives typed access to three child views of a ConstraintLayout root: a SafetySimpleDraweeView, a
 * MedalView and a TextView. inflate creates the tree and defers to bind. bind checks the three ids
 * in order and throws naming the first missing one, so all fields of a returned binding are
 * non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltario.fjsh.MedalView;
import com.teltario.fjsh.R;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MedalItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Only this field keeps its id's name. medalView and textView are filled from the ids
   * blockListMedalView and blockListName.
   */
  @NonNull
  public final SafetySimpleDraweeView blockListAvatar;

  @NonNull
  public final MedalView medalView;

  @NonNull
  public final TextView textView;

  public MedalItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SafetySimpleDraweeView blockListAvatar, @NonNull MedalView medalView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.blockListAvatar = blockListAvatar;
    this.medalView = medalView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MedalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MedalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params without attaching. A separate addView attaches the root, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_block_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MedalItemBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.blockListAvatar;
      SafetySimpleDraweeView blockListAvatar = (SafetySimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (blockListAvatar == null) {
        break missingId;
      }

      id = R.id.blockListMedalView;
      MedalView medalView = (MedalView) ViewBindings.findChildViewById(rootView, id);
      if (medalView == null) {
        break missingId;
      }

      id = R.id.blockListName;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a root of the wrong class
      // surfaces as ClassCastException here.
      return new MedalItemBinding((ConstraintLayout) rootView, blockListAvatar, medalView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
