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

import com.teltario.fjsh.view.TimelineTitleBar;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

/**
 * Binds the profile layout. All thirteen child views are required, so every field is non-null once
 * bind returns.
 */
public final class ProfileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SafetySimpleDraweeView sdvRight;

  @NonNull
  public final LinearLayout llToggleMale;

  /** The male-toggle row again, under the name the verify input screen clicks it by. */
  public final LinearLayout label6;

  @NonNull
  public final View divider;

  @NonNull
  public final SafetySimpleDraweeView sdvLeft;

  @NonNull
  public final TextView label5;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView tvHobby;

  @NonNull
  public final TextView tvImMsg;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TimelineTitleBar titleBar;

  /**
   * Parameters follow lookup order, not field order. With eight TextView and two
   * SafetySimpleDraweeView parameters, a swapped argument compiles and binds the wrong view.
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
    // Inflated detached and added by hand so bind receives the inflated root; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(2131558649, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in ascending id order, which also fixes the constructor argument order. id
    // always holds the current lookup, so the message names the first missing view.
    missingId: {
      id = 2131362337;
      TextView firstText = ViewBindings.findChildViewById(rootView, 2131362337);
      if (firstText == null) {
        break missingId;
      }

      id = 2131362338;
      TextView secondText = ViewBindings.findChildViewById(rootView, 2131362338);
      if (secondText == null) {
        break missingId;
      }

      id = 2131362807;
      LinearLayout llToggleMale = ViewBindings.findChildViewById(rootView, 2131362807);
      if (llToggleMale == null) {
        break missingId;
      }

      id = 2131363160;
      SafetySimpleDraweeView sdvLeft = ViewBindings.findChildViewById(rootView, 2131363160);
      if (sdvLeft == null) {
        break missingId;
      }

      id = 2131363165;
      SafetySimpleDraweeView sdvRight = ViewBindings.findChildViewById(rootView, 2131363165);
      if (sdvRight == null) {
        break missingId;
      }

      id = 2131363398;
      TimelineTitleBar titleBar = ViewBindings.findChildViewById(rootView, 2131363398);
      if (titleBar == null) {
        break missingId;
      }

      id = 2131363573;
      TextView label5 = ViewBindings.findChildViewById(rootView, 2131363573);
      if (label5 == null) {
        break missingId;
      }

      id = 2131363574;
      TextView label2 = ViewBindings.findChildViewById(rootView, 2131363574);
      if (label2 == null) {
        break missingId;
      }

      id = 2131363610;
      TextView label3 = ViewBindings.findChildViewById(rootView, 2131363610);
      if (label3 == null) {
        break missingId;
      }

      id = 2131363645;
      TextView tvHobby = ViewBindings.findChildViewById(rootView, 2131363645);
      if (tvHobby == null) {
        break missingId;
      }

      id = 2131363719;
      TextView tvImMsg = ViewBindings.findChildViewById(rootView, 2131363719);
      if (tvImMsg == null) {
        break missingId;
      }

      id = 2131363777;
      TextView label1 = ViewBindings.findChildViewById(rootView, 2131363777);
      if (label1 == null) {
        break missingId;
      }

      // divider is typed View, so any view type under this id passes.
      id = 2131363887;
      View divider = ViewBindings.findChildViewById(rootView, 2131363887);
      if (divider == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout. Nothing is cast
      // before this point, so a missing view is always reported first.
      return new ProfileBinding((ConstraintLayout) rootView, firstText, secondText, llToggleMale, sdvLeft, sdvRight, titleBar, label5, label2, label3, tvHobby, tvImMsg, label1, divider);
    }
    // getResourceName throws Resources.NotFoundException if id is not a known resource, replacing
    // the missing-view message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
