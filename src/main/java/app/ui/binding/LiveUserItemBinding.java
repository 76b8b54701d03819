/*
 * Gives typed access to the nine child views of the live_user_item layout under a ConstraintLayout
 * root: a gender view, an avatar, a head view, five texts and a divider. Both inflate overloads
 * create the layout and pass its root to bind, attaching it to a parent only when asked. bind
 * finds each child by id in a fixed order and either builds the binding or throws naming the first
 * absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltario.fjsh.R;
import com.teltario.fjsh.live.view.LiveGenderView;
import com.teltario.fjsh.view.UserHeadView;
import com.facebook.drawee.view.SimpleDraweeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LiveUserItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final TextView cityText;

  /**
   * Typed as a plain View, so bind applies no cast and accepts any view type that carries the
   * divider id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LiveGenderView liveGender;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final UserHeadView userHead;

  /**
   * Parameters follow bind's lookup order, while fields are assigned by name. Five TextView
   * parameters sit side by side, so swapping two in a call would compile and bind the wrong text.
   */
  public LiveUserItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LiveGenderView liveGender, @NonNull SimpleDraweeView avatar,
      @NonNull UserHeadView userHead, @NonNull TextView ageText, @NonNull TextView cityText,
      @NonNull TextView levelText, @NonNull TextView nameText, @NonNull TextView titleText,
      @NonNull View divider) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.ageText = ageText;
    this.cityText = cityText;
    this.divider = divider;
    this.liveGender = liveGender;
    this.levelText = levelText;
    this.nameText = nameText;
    this.titleText = titleText;
    this.userHead = userHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root stays detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so parent only provides layout params; the add below needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.live_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveUserItemBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so after a break it holds the id of the missing view.
    int id;
    // Any null lookup breaks out before the return. For example, if liveGender is found but avatar
    // is not, the block exits on the second lookup with id equal to R.id.avatar, and userHead
    // onward are never searched.
    missingId: {
      id = R.id.liveGender;
      LiveGenderView liveGender = (LiveGenderView) ViewBindings.findChildViewById(rootView, id);
      if (liveGender == null) {
        break missingId;
      }

      id = R.id.avatar;
      SimpleDraweeView avatar = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.userHead;
      UserHeadView userHead = (UserHeadView) ViewBindings.findChildViewById(rootView, id);
      if (userHead == null) {
        break missingId;
      }

      id = R.id.ageText;
      TextView ageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ageText == null) {
        break missingId;
      }

      id = R.id.cityText;
      TextView cityText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cityText == null) {
        break missingId;
      }

      id = R.id.levelText;
      TextView levelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.divider;
      // Unlike the other lookups this one has no cast, matching the plain View type of the divider
      // field.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root type throws ClassCastException
      // instead of the missing-view error.
      return new LiveUserItemBinding((ConstraintLayout) rootView, liveGender, avatar, userHead,
          ageText, cityText, levelText, nameText, titleText, divider);
    }
    // The numeric id is turned into its package:type/entry resource name so the message identifies
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
