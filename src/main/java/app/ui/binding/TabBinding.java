/*
 * Holds the views of the activity_confession_wall layout: a ConstraintLayout root with a title,
 * four ImageViews, a SmartTabLayout, a status text and an InkeViewPager. bind looks up bar_title,
 * iv_back, iv_bg_hidden, iv_rule, iv_toggle, tab_layout, tv_hidden and vp in that order. It throws
 * at the first absent id with that id's resource name. Field names do not match their ids, so the
 * pairs in bind define which view each field refers to.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltario.fjsh.R;
import com.quavatro.ingkee.base.ui.viewpager.InkeViewPager;
import com.quavatro.ingkee.common.widget.smarttablayout.SmartTabLayout;

public final class TabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconBack;

  /**
   * Holds iv_bg_hidden. Below, iconEmotionSelected holds iv_rule and iconMore holds iv_toggle.
   */
  @NonNull
  public final ImageView iconEmotion;

  @NonNull
  public final ImageView iconEmotionSelected;

  @NonNull
  public final ImageView iconMore;

  /**
   * Holds bar_title, and statusText holds tv_hidden.
   */
  @NonNull
  public final TextView name;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final SmartTabLayout tabLayout;

  @NonNull
  public final InkeViewPager viewPager;

  /**
   * Argument order follows bind's lookups. The four ImageView parameters sit side by side, so
   * swapping two of them compiles and silently exchanges the views.
   */
  public TabBinding(@NonNull ConstraintLayout rootView, @NonNull TextView name,
      @NonNull ImageView iconBack, @NonNull ImageView iconEmotion,
      @NonNull ImageView iconEmotionSelected, @NonNull ImageView iconMore,
      @NonNull SmartTabLayout tabLayout, @NonNull TextView statusText,
      @NonNull InkeViewPager viewPager) {
    this.rootView = rootView;
    this.iconBack = iconBack;
    this.iconEmotion = iconEmotion;
    this.iconEmotionSelected = iconEmotionSelected;
    this.iconMore = iconMore;
    this.name = name;
    this.statusText = statusText;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent contributes layout params only; the view is added next if attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_confession_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // For example, if iv_rule is absent, the first three lookups pass, id holds iv_rule, the
    // message names iv_rule, and tab_layout, tv_hidden and vp are never checked.
    missingId: {
      id = R.id.bar_title;
      TextView name = ViewBindings.findChildViewById(rootView, R.id.bar_title);
      if (name == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView iconBack = ViewBindings.findChildViewById(rootView, R.id.iv_back);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.iv_bg_hidden;
      ImageView iconEmotion = ViewBindings.findChildViewById(rootView, R.id.iv_bg_hidden);
      if (iconEmotion == null) {
        break missingId;
      }

      id = R.id.iv_rule;
      ImageView iconEmotionSelected = ViewBindings.findChildViewById(rootView, R.id.iv_rule);
      if (iconEmotionSelected == null) {
        break missingId;
      }

      id = R.id.iv_toggle;
      ImageView iconMore = ViewBindings.findChildViewById(rootView, R.id.iv_toggle);
      if (iconMore == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SmartTabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tab_layout);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_hidden;
      TextView statusText = ViewBindings.findChildViewById(rootView, R.id.tv_hidden);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.vp;
      InkeViewPager viewPager = ViewBindings.findChildViewById(rootView, R.id.vp);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eight children are found, so a wrong
      // root type throws ClassCastException here.
      return new TabBinding((ConstraintLayout) rootView, name, iconBack, iconEmotion, iconEmotionSelected, iconMore, tabLayout, statusText, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
