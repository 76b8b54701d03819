/*
 * Holds the views of the frag_user_verify_input layout: a ConstraintLayout root with a title bar,
 * two SafetySimpleDraweeViews, a toggle row, a divider and eight TextViews. bind resolves thirteen
 * ids in a fixed order, from fail4001 to v_divider, and stops at the first missing one with a
 * NullPointerException that names it. The constructor stores each view in one field, except the
 * toggle row, which goes into two. Field names differ from the ids they hold, so the pairs in bind
 * show which view each field refers to.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltario.fjsh.R;
import com.teltario.fjsh.view.TimelineTitleBar;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

public final class ProfileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SafetySimpleDraweeView sdvRight;

  /**
   * Also assigned to label6, so both fields point at the same ll_toggle_male view.
   */
  @NonNull
  public final LinearLayout llToggleMale;

  /** The male-toggle row again, under the name the verify input screen clicks it by. */
  public final LinearLayout label6;

  @NonNull
  public final View divider;

  @NonNull
  public final SafetySimpleDraweeView sdvLeft;

  /**
   * Holds tv_click_left. Of the fields below, label2 holds tv_click_right, label3 holds tv_error
   * and label1 holds tv_verify.
   */
  @NonNull
  public final TextView label5;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label1;

  /**
   * Holds tv_left, and tvImMsg holds tv_right.
   */
  @NonNull
  public final TextView tvHobby;

  @NonNull
  public final TextView tvImMsg;

  /**
   * firstText and secondText hold fail4001 and fail4002 respectively.
   */
  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TimelineTitleBar titleBar;

  /**
   * Parameters follow bind's lookup order, not field order. With two SafetySimpleDraweeView
   * parameters and eight TextView parameters, a misordered call still compiles and puts views in
   * the wrong fields.
   */
  public ProfileBinding(@NonNull ConstraintLayout rootView, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull LinearLayout llToggleMale,
      @NonNull SafetySimpleDraweeView sdvLeft, @NonNull SafetySimpleDraweeView sdvRight,
      @NonNull TimelineTitleBar titleBar, @NonNull TextView label5,
      @NonNull TextView label2, @NonNull TextView label3, @NonNull TextView tvHobby,
      @NonNull TextView tvImMsg, @NonNull TextView label1, @NonNull View divider) {
    this.rootView = rootView;
    this.sdvRight = sdvRight;
    this.llToggleMale = llToggleMale;
    // label6 receives the same reference as llToggleMale, so a change made to the view through
    // either field shows through the other.
    this.label6 = llToggleMale;
    this.divider = divider;
    this.sdvLeft = sdvLeft;
    this.label5 = label5;
    this.label2 = label2;
    this.label3 = label3;
    this.label1 = label1;
    this.tvHobby = tvHobby;
    this.tvImMsg = tvImMsg;
    this.secondText = secondText;
    this.firstText = firstText;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params; the view is added in the next step, and attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.frag_user_verify_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // For example, if tv_error is missing, the eight lookups before it pass, id holds tv_error
    // when the block is left, and tv_left through v_divider are never searched.
    missingId: {
      id = R.id.fail4001;
      TextView firstText = ViewBindings.findChildViewById(rootView, R.id.fail4001);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.fail4002;
      TextView secondText = ViewBindings.findChildViewById(rootView, R.id.fail4002);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.ll_toggle_male;
      LinearLayout llToggleMale = ViewBindings.findChildViewById(rootView, R.id.ll_toggle_male);
      if (llToggleMale == null) {
        break missingId;
      }

      id = R.id.sdv_left;
      SafetySimpleDraweeView sdvLeft = ViewBindings.findChildViewById(rootView, R.id.sdv_left);
      if (sdvLeft == null) {
        break missingId;
      }

      id = R.id.sdv_right;
      SafetySimpleDraweeView sdvRight = ViewBindings.findChildViewById(rootView, R.id.sdv_right);
      if (sdvRight == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TimelineTitleBar titleBar = ViewBindings.findChildViewById(rootView, R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_click_left;
      TextView label5 = ViewBindings.findChildViewById(rootView, R.id.tv_click_left);
      if (label5 == null) {
        break missingId;
      }

      id = R.id.tv_click_right;
      TextView label2 = ViewBindings.findChildViewById(rootView, R.id.tv_click_right);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView label3 = ViewBindings.findChildViewById(rootView, R.id.tv_error);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvHobby = ViewBindings.findChildViewById(rootView, R.id.tv_left);
      if (tvHobby == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvImMsg = ViewBindings.findChildViewById(rootView, R.id.tv_right);
      if (tvImMsg == null) {
        break missingId;
      }

      id = R.id.tv_verify;
      TextView label1 = ViewBindings.findChildViewById(rootView, R.id.tv_verify);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View divider = ViewBindings.findChildViewById(rootView, R.id.v_divider);
      if (divider == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all thirteen lookups succeed, so a root of
      // another type throws ClassCastException rather than the missing-view message.
      return new ProfileBinding((ConstraintLayout) rootView, firstText, secondText, llToggleMale, sdvLeft, sdvRight, titleBar, label5, label2, label3, tvHobby, tvImMsg, label1, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
