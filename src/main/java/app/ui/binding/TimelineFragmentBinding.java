/*
 * Holds typed references to fifteen required children of layout R.layout.frag_user_charge, whose
 * root is a LinearLayout. The inflate overloads build the tree and hand its root to bind. bind
 * looks up every child by id in a fixed order and builds the instance only when all are found.
 * Otherwise it throws a NullPointerException naming the first missing id's resource name. Field
 * names do not follow the ids they are bound to, so bind is the place to read which view each
 * field holds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltario.fjsh.R;
import com.teltario.fjsh.view.TimelineTitleBar;

public final class TimelineFragmentBinding implements ViewBinding {
  /**
   * Bound to R.id.iv_gold in bind.
   */
  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final LinearLayout actionLayout;

  /**
   * Bound to R.id.tv_gold in bind.
   */
  @NonNull
  public final TextView countText;

  /**
   * Bound to R.id.tv_title in bind.
   */
  @NonNull
  public final TextView dateText;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Returned by getRoot; the constructor receives it as rootView.
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Bound to R.id.tv_agreement in bind.
   */
  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TimelineTitleBar titleBar;

  /**
   * Bound to R.id.check_charge in bind.
   */
  @NonNull
  public final TextView titleText;

  /**
   * Typed as plain View, so the view with id v_divider may be of any class.
   */
  @NonNull
  public final View divider;

  /**
   * Bound to R.id.tv_type_tile in bind.
   */
  @NonNull
  public final TextView valueText;

  @NonNull
  public final RecyclerView timelineList;

  /**
   * Sixteen parameters follow the lookup order in bind, which passes them by position. Seven are
   * TextViews and four are LinearLayouts besides the root, so swapping two of the same type
   * compiles but binds the wrong views.
   */
  public TimelineFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout headerLayout, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout footerLayout, @NonNull TextView titleText,
      @NonNull ImageView avatarImage, @NonNull LinearLayout actionLayout,
      @NonNull RecyclerView timelineList, @NonNull TimelineTitleBar titleBar,
      @NonNull TextView nameText, @NonNull TextView timeText, @NonNull TextView countText,
      @NonNull TextView statusText, @NonNull TextView dateText, @NonNull TextView valueText,
      @NonNull View divider) {
    this.rootLayout = rootView;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.titleText = titleText;
    this.avatarImage = avatarImage;
    this.actionLayout = actionLayout;
    this.timelineList = timelineList;
    this.titleBar = titleBar;
    this.nameText = nameText;
    this.timeText = timeText;
    this.countText = countText;
    this.statusText = statusText;
    this.dateText = dateText;
    this.valueText = valueText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TimelineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimelineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. addView below requires it to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_user_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelineFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Each null lookup breaks out with id holding the id just tried. For example, if the three
    // charge_type lookups and check_charge succeed but iv_gold fails, the message names iv_gold.
    // Lookups after the first failure are not attempted.
    missingId: {
      id = R.id.charge_type;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.charge_type_alipay;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.charge_type_wechat;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.check_charge;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.iv_gold;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.ll_banner;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView timelineList = ViewBindings.findChildViewById(rootView, id);
      if (timelineList == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TimelineTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_custom_service;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_gold;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.tv_gold_title;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tv_type_tile;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed. The root cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new TimelineFragmentBinding((LinearLayout) rootView, headerLayout, contentLayout,
          footerLayout, titleText, avatarImage, actionLayout, timelineList, titleBar, nameText,
          timeText, countText, statusText, dateText, valueText, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
