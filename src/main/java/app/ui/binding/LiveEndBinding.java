/*
 * Binds the owner's end-of-live layout and verifies that all eighteen required child views exist
 * before building the binding. bind looks them up in a fixed order: the top views, then the now,
 * week and month groups, each a container followed by its text views; the results go to the
 * private constructor. inflate inflates unattached, adds the root to a given parent on request,
 * and calls bind. A missing view makes bind throw NullPointerException naming the first id not
 * found, so no partly filled binding is returned.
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.teltario.fjsh.R;

/**
 * Views of v_live_end_owner, the owner's end-of-live page: the blurred cover, the close button
 * and this session's, this week's and this month's figures.
 */
public final class LiveEndBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot; it is the view given to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to R.id.bg, the first view bind looks up, so it is the one named when a root has none of
   * the required children.
   */
  @NonNull
  public final SimpleDraweeView bg;

  /**
   * Bound to csl_content; this is a child ConstraintLayout, separate from rootView.
   */
  @NonNull
  public final ConstraintLayout cslContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ConstraintLayout cslNowData;

  @NonNull
  public final TextView tvNowDuration;

  /**
   * Bound to tv_now_earn; field names and ids also differ for the next two, as tvNowUv holds
   * tv_now_audiences and tvNowFollow holds tv_now_new_followers.
   */
  @NonNull
  public final TextView tvNowSilvers;

  @NonNull
  public final TextView tvNowUv;

  @NonNull
  public final TextView tvNowFollow;

  @NonNull
  public final ConstraintLayout cslWeekData;

  @NonNull
  public final TextView tvWeekTitle;

  @NonNull
  public final TextView tvWeekDuration;

  @NonNull
  public final TextView tvWeekDays;

  /**
   * Bound to tv_week_earns; tvMonthSilvers likewise holds tv_month_earns.
   */
  @NonNull
  public final TextView tvWeekSilvers;

  @NonNull
  public final ConstraintLayout cslMonthData;

  @NonNull
  public final TextView tvMonthTitle;

  @NonNull
  public final TextView tvMonthDuration;

  @NonNull
  public final TextView tvMonthDays;

  @NonNull
  public final TextView tvMonthSilvers;

  /**
   * Only stores the views bind has already found non-null; it does no lookups of its own.
   */
  private LiveEndBinding(@NonNull ConstraintLayout rootView, @NonNull SimpleDraweeView bg, @NonNull ConstraintLayout cslContent, @NonNull ImageView ivClose, @NonNull ConstraintLayout cslNowData, @NonNull TextView tvNowDuration, @NonNull TextView tvNowSilvers, @NonNull TextView tvNowUv, @NonNull TextView tvNowFollow, @NonNull ConstraintLayout cslWeekData, @NonNull TextView tvWeekTitle, @NonNull TextView tvWeekDuration, @NonNull TextView tvWeekDays, @NonNull TextView tvWeekSilvers, @NonNull ConstraintLayout cslMonthData, @NonNull TextView tvMonthTitle, @NonNull TextView tvMonthDuration, @NonNull TextView tvMonthDays, @NonNull TextView tvMonthSilvers) {
    this.rootView = rootView;
    this.bg = bg;
    this.cslContent = cslContent;
    this.ivClose = ivClose;
    this.cslNowData = cslNowData;
    this.tvNowDuration = tvNowDuration;
    this.tvNowSilvers = tvNowSilvers;
    this.tvNowUv = tvNowUv;
    this.tvNowFollow = tvNowFollow;
    this.cslWeekData = cslWeekData;
    this.tvWeekTitle = tvWeekTitle;
    this.tvWeekDuration = tvWeekDuration;
    this.tvWeekDays = tvWeekDays;
    this.tvWeekSilvers = tvWeekSilvers;
    this.cslMonthData = cslMonthData;
    this.tvMonthTitle = tvMonthTitle;
    this.tvMonthDuration = tvMonthDuration;
    this.tvMonthDays = tvMonthDays;
    this.tvMonthSilvers = tvMonthSilvers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches by itself; with attachToParent true, addView appends the root to
   * the parent, which must then be non-null.
   */
  @NonNull
  public static LiveEndBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.v_live_end_owner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveEndBinding bind(@NonNull View rootView) {
    // id holds the id of the latest lookup; when a check fails, the break leaves it at the missing
    // id for the error message after the block.
    int id;
    // The labeled block is a single failure exit: each null check breaks here and skips the return
    // below, so control reaches the line after the block only when a view is missing.
    missingId: {
      id = R.id.bg;
      // findChildViewById searches the root's children and their subtrees, not the root itself.
      SimpleDraweeView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.csl_content;
      ConstraintLayout cslContent = ViewBindings.findChildViewById(rootView, id);
      if (cslContent == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.csl_now_data;
      ConstraintLayout cslNowData = ViewBindings.findChildViewById(rootView, id);
      if (cslNowData == null) {
        break missingId;
      }

      id = R.id.tv_now_duration;
      TextView tvNowDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvNowDuration == null) {
        break missingId;
      }

      // Example: if the first five views are found but tv_now_earn is not, id stays
      // R.id.tv_now_earn, the block is left here, and the exception names that id even though the
      // field is tvNowSilvers.
      id = R.id.tv_now_earn;
      TextView tvNowSilvers = ViewBindings.findChildViewById(rootView, id);
      if (tvNowSilvers == null) {
        break missingId;
      }

      id = R.id.tv_now_audiences;
      TextView tvNowUv = ViewBindings.findChildViewById(rootView, id);
      if (tvNowUv == null) {
        break missingId;
      }

      id = R.id.tv_now_new_followers;
      TextView tvNowFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvNowFollow == null) {
        break missingId;
      }

      id = R.id.csl_week_data;
      ConstraintLayout cslWeekData = ViewBindings.findChildViewById(rootView, id);
      if (cslWeekData == null) {
        break missingId;
      }

      id = R.id.tv_week_title;
      TextView tvWeekTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekTitle == null) {
        break missingId;
      }

      id = R.id.tv_week_duration;
      TextView tvWeekDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekDuration == null) {
        break missingId;
      }

      id = R.id.tv_week_days;
      TextView tvWeekDays = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekDays == null) {
        break missingId;
      }

      id = R.id.tv_week_earns;
      TextView tvWeekSilvers = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekSilvers == null) {
        break missingId;
      }

      id = R.id.csl_month_data;
      ConstraintLayout cslMonthData = ViewBindings.findChildViewById(rootView, id);
      if (cslMonthData == null) {
        break missingId;
      }

      id = R.id.tv_month_title;
      TextView tvMonthTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthTitle == null) {
        break missingId;
      }

      id = R.id.tv_month_duration;
      TextView tvMonthDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthDuration == null) {
        break missingId;
      }

      id = R.id.tv_month_days;
      TextView tvMonthDays = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthDays == null) {
        break missingId;
      }

      id = R.id.tv_month_earns;
      TextView tvMonthSilvers = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthSilvers == null) {
        break missingId;
      }

      // The cast runs only after all eighteen lookups succeed; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new LiveEndBinding((ConstraintLayout) rootView, bg, cslContent, ivClose, cslNowData, tvNowDuration, tvNowSilvers, tvNowUv, tvNowFollow, cslWeekData, tvWeekTitle, tvWeekDuration, tvWeekDays, tvWeekSilvers, cslMonthData, tvMonthTitle, tvMonthDuration, tvMonthDays, tvMonthSilvers);
    }
    // getResourceName gives the full name, in package:type/entry form, of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
