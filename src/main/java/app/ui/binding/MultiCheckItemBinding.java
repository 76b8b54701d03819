/*
 * Holds typed references to fifteen child views of the multi_check_item layout under a
 * LinearLayout root: two check boxes, two constraint containers, three images, a bottom bar and
 * seven texts. inflate builds the layout, adds it to a parent only when asked, and passes the root
 * to bind. bind finds every child by id in a fixed order and either returns a binding with all
 * fields set or throws naming the first id that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltario.fjsh.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MultiCheckItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBoxFirst;

  @NonNull
  public final CheckBox checkBoxSecond;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final ConstraintLayout firstContainer;

  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final ImageView iconThird;

  @NonNull
  public final TextView labelFive;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelSix;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final ConstraintLayout secondContainer;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters follow bind's lookup order and are assigned to fields by name. With seven TextView
   * and three ImageView parameters, a swapped pair in a call compiles and silently binds the wrong
   * view.
   */
  public MultiCheckItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBoxFirst,
      @NonNull CheckBox checkBoxSecond, @NonNull TextView labelOne,
      @NonNull ConstraintLayout firstContainer, @NonNull ConstraintLayout secondContainer,
      @NonNull ImageView iconFirst, @NonNull ImageView iconSecond, @NonNull ImageView iconThird,
      @NonNull LinearLayout bottomBar, @NonNull TextView labelTwo, @NonNull TextView labelThree,
      @NonNull TextView labelFour, @NonNull TextView labelFive, @NonNull TextView labelSix,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.checkBoxFirst = checkBoxFirst;
    this.checkBoxSecond = checkBoxSecond;
    this.bottomBar = bottomBar;
    this.firstContainer = firstContainer;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.labelFive = labelFive;
    this.labelFour = labelFour;
    this.labelOne = labelOne;
    this.labelSix = labelSix;
    this.labelThree = labelThree;
    this.labelTwo = labelTwo;
    this.secondContainer = secondContainer;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiCheckItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root stays detached and its layout params come from no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiCheckItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets parent supply layout params without adding the view; attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.multi_check_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiCheckItemBinding bind(@NonNull View rootView) {
    // id is set just before each lookup, so it still names the failed view when the block is left.
    int id;
    // Each lookup breaks on null and skips the return. For example, if both check boxes are found
    // but labelOne is not, the block exits on the third lookup with id equal to R.id.labelOne, and
    // the containers, icons and remaining labels are not searched.
    missingId: {
      id = R.id.checkBoxFirst;
      CheckBox checkBoxFirst = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBoxFirst == null) {
        break missingId;
      }

      id = R.id.checkBoxSecond;
      CheckBox checkBoxSecond = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSecond == null) {
        break missingId;
      }

      // labelOne is searched third, between the check boxes and the containers, while labelTwo to
      // labelSix are searched only after bottomBar. Moving a view in this sequence changes which
      // id is reported when several are missing.
      id = R.id.labelOne;
      TextView labelOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.firstContainer;
      ConstraintLayout firstContainer =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
        break missingId;
      }

      id = R.id.secondContainer;
      ConstraintLayout secondContainer =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondContainer == null) {
        break missingId;
      }

      id = R.id.iconFirst;
      ImageView iconFirst = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconFirst == null) {
        break missingId;
      }

      id = R.id.iconSecond;
      ImageView iconSecond = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconSecond == null) {
        break missingId;
      }

      id = R.id.iconThird;
      ImageView iconThird = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconThird == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      LinearLayout bottomBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.labelTwo;
      TextView labelTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.labelThree;
      TextView labelThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.labelFour;
      TextView labelFour = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = R.id.labelFive;
      TextView labelFive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      id = R.id.labelSix;
      TextView labelSix = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelSix == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with another root type throws
      // ClassCastException here.
      return new MultiCheckItemBinding((LinearLayout) rootView, checkBoxFirst, checkBoxSecond,
          labelOne, firstContainer, secondContainer, iconFirst, iconSecond, iconThird, bottomBar,
          labelTwo, labelThree, labelFour, labelFive, labelSix, titleText);
    }
    // getResourceName maps the numeric id to its package:type/entry name so the message shows
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
