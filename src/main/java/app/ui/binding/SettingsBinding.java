/*
 * Gives typed access to eighteen views of the act_teenager layout, whose root is a ScrollView.
 * inflate creates the tree detached, adds it to parent only when asked, and then calls bind. bind
 * resolves the ids one by one, stops at the first missing one, and throws a NullPointerException
 * naming it, so an instance never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltario.fjsh.R;
import com.teltario.fjsh.view.UserSettingBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingsBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  /**
   * Looked up under the id tip2 in bind.
   */
  @NonNull
  public final TextView labelTwo;

  /**
   * Looked up under the id et_input in bind.
   */
  @NonNull
  public final EditText inputText;

  /**
   * Looked up under the id item1 in bind.
   */
  @NonNull
  public final View dividerTop;

  /**
   * Looked up under the id item2 in bind.
   */
  @NonNull
  public final View dividerBottom;

  /**
   * Looked up under the id tx2 in bind.
   */
  @NonNull
  public final TextView labelNine;

  /**
   * Looked up under the id tx3 in bind.
   */
  @NonNull
  public final TextView labelTen;

  /**
   * Looked up under the id iv_title in bind.
   */
  @NonNull
  public final ImageView clearIcon;

  /**
   * Looked up under the id tv_forgot in bind.
   */
  @NonNull
  public final TextView labelFour;

  /**
   * Looked up under the id tip1 in bind.
   */
  @NonNull
  public final TextView labelOne;

  /**
   * Looked up under the id bg_top in bind.
   */
  @NonNull
  public final View headerView;

  /**
   * Looked up under the id tv_title in bind.
   */
  @NonNull
  public final TextView labelFive;

  /**
   * Looked up under the id tv_title_1 in bind.
   */
  @NonNull
  public final TextView labelSix;

  /**
   * Looked up under the id title_bar in bind.
   */
  @NonNull
  public final UserSettingBar settingBar;

  /**
   * Looked up under the id tv_btn in bind.
   */
  @NonNull
  public final TextView labelThree;

  /**
   * Looked up under the id tx1 in bind.
   */
  @NonNull
  public final TextView labelEight;

  /**
   * Looked up under the id ll_input in bind.
   */
  @NonNull
  public final LinearLayout formLayout;

  /**
   * Looked up under the id tv_title_2 in bind.
   */
  @NonNull
  public final TextView labelSeven;

  /**
   * Looked up under the id tx4 in bind.
   */
  @NonNull
  public final TextView labelEleven;

  public SettingsBinding(@NonNull ScrollView rootView, @NonNull View headerView,
      @NonNull EditText inputText, @NonNull View dividerTop, @NonNull View dividerBottom,
      @NonNull ImageView clearIcon, @NonNull LinearLayout formLayout, @NonNull TextView labelOne,
      @NonNull TextView labelTwo, @NonNull UserSettingBar settingBar,
      @NonNull TextView labelThree, @NonNull TextView labelFour, @NonNull TextView labelFive,
      @NonNull TextView labelSix, @NonNull TextView labelSeven, @NonNull TextView labelEight,
      @NonNull TextView labelNine, @NonNull TextView labelTen, @NonNull TextView labelEleven) {
    this.rootView = rootView;
    this.labelTwo = labelTwo;
    this.inputText = inputText;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.labelNine = labelNine;
    this.labelTen = labelTen;
    this.clearIcon = clearIcon;
    this.labelFour = labelFour;
    this.labelOne = labelOne;
    this.headerView = headerView;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
    this.settingBar = settingBar;
    this.labelThree = labelThree;
    this.labelEight = labelEight;
    this.formLayout = formLayout;
    this.labelSeven = labelSeven;
    this.labelEleven = labelEleven;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout's own ScrollView root; with attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.act_teenager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before the lookup. If bg_top through ll_input resolve and tip1 does
    // not, id is tip1 at the break and the eleven lookups after it are skipped.
    missingId: {
      id = R.id.bg_top;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.item1;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.item2;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.ll_input;
      LinearLayout formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.tip1;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.tip2;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.title_bar;
      UserSettingBar settingBar = ViewBindings.findChildViewById(rootView, id);
      if (settingBar == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.tv_forgot;
      TextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView labelFive = ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      id = R.id.tv_title_1;
      TextView labelSix = ViewBindings.findChildViewById(rootView, id);
      if (labelSix == null) {
        break missingId;
      }

      id = R.id.tv_title_2;
      TextView labelSeven = ViewBindings.findChildViewById(rootView, id);
      if (labelSeven == null) {
        break missingId;
      }

      id = R.id.tx1;
      TextView labelEight = ViewBindings.findChildViewById(rootView, id);
      if (labelEight == null) {
        break missingId;
      }

      id = R.id.tx2;
      TextView labelNine = ViewBindings.findChildViewById(rootView, id);
      if (labelNine == null) {
        break missingId;
      }

      id = R.id.tx3;
      TextView labelTen = ViewBindings.findChildViewById(rootView, id);
      if (labelTen == null) {
        break missingId;
      }

      id = R.id.tx4;
      TextView labelEleven = ViewBindings.findChildViewById(rootView, id);
      if (labelEleven == null) {
        break missingId;
      }

      // The cast requires a ScrollView root. Arguments follow constructor order, which differs
      // from field order, and most neighbours are TextViews, so a swap still compiles.
      return new SettingsBinding((ScrollView) rootView, headerView, inputText, dividerTop,
          dividerBottom, clearIcon, formLayout, labelOne, labelTwo, settingBar, labelThree,
          labelFour, labelFive, labelSix, labelSeven, labelEight, labelNine, labelTen, labelEleven);
    }
    // id here is always the first unresolved one, since each successful step reassigns it before
    // moving on.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
