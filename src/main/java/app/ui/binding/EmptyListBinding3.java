/*
 * Exposes a layout's views as final, typed fields, filled once by bind after fifteen id lookups
 * under a ConstraintLayout root. inflate creates the tree from the layout resource and delegates
 * to bind, so both entry points apply the same checks. A caller holding a tree inflated elsewhere
 * calls bind directly. Lookups run in a fixed order and stop at the first absent id, whose
 * resource name goes into the thrown exception. As a result, a binding either has every field
 * non-null or is never created.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.teltario.fjsh.R;
import com.teltario.fjsh.view.BaseEmptyView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EmptyListBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final View separatorView;

  @NonNull
  public final BaseEmptyView emptyView;

  /**
   * This field is read from the id ivBatchQuickGreet and cast to TextView, so that id must name a
   * TextView or bind throws ClassCastException. Check the lookup in bind before trusting a field's
   * name.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final ImageView iconThird;

  @NonNull
  public final ImageView iconFourth;

 /**
  * This is the same object as rootView, because bind fills it by casting the root rather than by
  * an id lookup.
  */
 @NonNull public final ConstraintLayout contentLayout;
  @NonNull
  public final View dividerView;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so changing this
   * field's visibility changes those views together.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final RecyclerView listFirst;

  @NonNull
  public final RecyclerView listSecond;

  public EmptyListBinding3(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull View separatorView, @NonNull BaseEmptyView emptyView, @NonNull TextView titleText,
      @NonNull ImageView iconFirst, @NonNull ImageView iconSecond, @NonNull ImageView iconThird,
      @NonNull ImageView iconFourth, @NonNull ConstraintLayout contentLayout,
      @NonNull View dividerView, @NonNull Group group, @NonNull TextView textFirst,
      @NonNull TextView textSecond, @NonNull TextView textThird, @NonNull RecyclerView listFirst,
      @NonNull RecyclerView listSecond) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.separatorView = separatorView;
    this.emptyView = emptyView;
    this.titleText = titleText;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.iconFourth = iconFourth;
    this.contentLayout = contentLayout;
    this.dividerView = dividerView;
    this.group = group;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.listFirst = listFirst;
    this.listSecond = listSecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyListBinding3 inflate(@NonNull LayoutInflater inflater) {
    // This form passes no parent and does not attach, so the caller must place the returned root
    // in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyListBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // happens by hand afterward, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_batch_quick_greet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyListBinding3 bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several are absent. For
      // example, with both bgView and emptyView missing, id still holds bgView when the block is
      // left.
      id = R.id.barrier;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.bgView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      BaseEmptyView emptyView = (BaseEmptyView) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.ivBatchQuickGreet;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView iconFirst = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconFirst == null) {
        break missingId;
      }

      id = R.id.iv_gw_bubble;
      ImageView iconSecond = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconSecond == null) {
        break missingId;
      }

      id = R.id.ivSelectAudioTag;
      ImageView iconThird = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconThird == null) {
        break missingId;
      }

      id = R.id.ivSelectGreetWords;
      ImageView iconFourth = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconFourth == null) {
        break missingId;
      }

      // This is a cast, not a lookup, so it cannot break out of the block. A root of another class
      // fails here with ClassCastException after the first eight lookups succeeded.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.selectGreetWordsBgView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.selectGreetWordsGroup;
      Group group = (Group) ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.tvSelectGreetWords;
      TextView textFirst = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.tvSetGreetWordEntry;
      TextView textSecond = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView textThird = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = R.id.userRecyclerView;
      RecyclerView listFirst = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listFirst == null) {
        break missingId;
      }

      id = R.id.wordsRecyclerView;
      RecyclerView listSecond = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listSecond == null) {
        break missingId;
      }

      return new EmptyListBinding3((ConstraintLayout) rootView, barrier, separatorView, emptyView,
          titleText, iconFirst, iconSecond, iconThird, iconFourth, contentLayout, dividerView,
          group, textFirst, textSecond, textThird, listFirst, listSecond);
    }
    // getResourceName turns the saved integer back into its full resource name. For example, a
    // missing tv_tip yields a message ending in the resource name of tv_tip rather than a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
