/*
 * Binds the views of the R.layout.item_home_rec_city layout into one object of typed, final
 * fields. The inflate overloads create that layout, optionally add it to a parent, and pass the
 * root to bind. bind looks up each of thirteen required children by its R.id and builds the
 * binding only if every lookup succeeds. The first child that is not found stops the lookups and
 * ends in a NullPointerException naming that resource. The fields are set once in the constructor
 * and never reassigned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltario.fjsh.R;
import com.teltario.fjsh.view.AlbumListView;
import com.quavatro.ingkee.base.ui.stateful.view.StatefulConstraintLayout;
import com.quavatro.ingkee.base.ui.stateful.view.StatefulFrameLayout;
import com.quavatro.ingkee.base.ui.stateful.view.StatefulImageView;
import com.quavatro.ingkee.base.ui.stateful.view.StatefulImgTextView;
import com.quavatro.ingkee.base.ui.stateful.view.StatefulLinearLayout;
import com.quavatro.ingkee.base.ui.stateful.view.StatefulTextView;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AlbumPageBinding implements ViewBinding {
  /**
   * The layout's top-level view, typed as StatefulFrameLayout because bind casts the root it is
   * given to that type.
   */
  public final StatefulFrameLayout rootView;

  /**
   * Filled from R.id.ageGenderView, not from an ID matching the field name; several fields here
   * differ from their IDs, and bind is the only place that maps IDs to fields.
   */
  public final StatefulImageView backImage;

  public final AlbumListView albumList;

  public final FrameLayout avatarLayout;

  public final StatefulConstraintLayout contentLayout;

  /**
   * Filled from R.id.descTv.
   */
  public final StatefulTextView statefulText;

  public final StatefulFrameLayout homeTeaseOrChatView;

  /**
   * Filled from R.id.infoLayout.
   */
  public final LinearLayout linearContainer;

  /**
   * Filled from R.id.nameTv.
   */
  public final TextView textView;

  public final StatefulImgTextView onlineDotView;

  public final StatefulImgTextView realPeopleView;

  public final SafetySimpleDraweeView sdvHead;

  public final TextView tagInfoTv;

  public final StatefulLinearLayout tagLayout;

  /**
   * Stores each argument as given, with no null checks; bind is the path that ensures every
   * argument is non-null before this runs.
   */
  public AlbumPageBinding(StatefulFrameLayout rootView, StatefulImageView backImage,
      AlbumListView albumList, FrameLayout avatarLayout,
      StatefulConstraintLayout contentLayout, StatefulTextView statefulText,
      StatefulFrameLayout homeTeaseOrChatView, LinearLayout linearContainer, TextView textView,
      StatefulImgTextView onlineDotView, StatefulImgTextView realPeopleView,
      SafetySimpleDraweeView sdvHead, TextView tagInfoTv, StatefulLinearLayout tagLayout) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.albumList = albumList;
    this.avatarLayout = avatarLayout;
    this.contentLayout = contentLayout;
    this.statefulText = statefulText;
    this.homeTeaseOrChatView = homeTeaseOrChatView;
    this.linearContainer = linearContainer;
    this.textView = textView;
    this.onlineDotView = onlineDotView;
    this.realPeopleView = realPeopleView;
    this.sdvHead = sdvHead;
    this.tagInfoTv = tagInfoTv;
    this.tagLayout = tagLayout;
  }

  @Override
  public StatefulFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Each step writes its ID to id before looking it up. A null result breaks out of the labeled
   * block with id still holding the failed ID, and the code after the block reports it. Lookups
   * run in a fixed order and stop at the first miss, so only one missing view is named. For
   * example, if both descTv and nameTv are absent, the message names descTv.
   */
  public static AlbumPageBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ageGenderView;
      // findChildViewById searches the root's children and returns null when the ID is absent. If
      // a view with this ID exists but has another type, the cast throws ClassCastException, which
      // the null check does not catch.
      StatefulImageView backImage = (StatefulImageView) ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.albumListView;
      AlbumListView albumList = (AlbumListView) ViewBindings.findChildViewById(rootView, id);
      if (albumList == null) {
        break missingId;
      }

      id = R.id.avatarLayout;
      FrameLayout avatarLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      StatefulConstraintLayout contentLayout = (StatefulConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.descTv;
      StatefulTextView statefulText = (StatefulTextView) ViewBindings.findChildViewById(rootView, id);
      if (statefulText == null) {
        break missingId;
      }

      id = R.id.homeTeaseOrChatView;
      StatefulFrameLayout homeTeaseOrChatView = (StatefulFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (homeTeaseOrChatView == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      LinearLayout linearContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.onlineDotView;
      StatefulImgTextView onlineDotView = (StatefulImgTextView) ViewBindings.findChildViewById(rootView, id);
      if (onlineDotView == null) {
        break missingId;
      }

      id = R.id.realPeopleView;
      StatefulImgTextView realPeopleView = (StatefulImgTextView) ViewBindings.findChildViewById(rootView, id);
      if (realPeopleView == null) {
        break missingId;
      }

      id = R.id.sdv_head;
      SafetySimpleDraweeView sdvHead = (SafetySimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (sdvHead == null) {
        break missingId;
      }

      id = R.id.tagInfoTv;
      TextView tagInfoTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tagInfoTv == null) {
        break missingId;
      }

      id = R.id.tagLayout;
      StatefulLinearLayout tagLayout = (StatefulLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      // Requires the layout's top view to be a StatefulFrameLayout. A different root type fails
      // here with ClassCastException, even though all children were found.
      return new AlbumPageBinding((StatefulFrameLayout) rootView, backImage, albumList, avatarLayout, contentLayout, statefulText, homeTeaseOrChatView, linearContainer, textView, onlineDotView, realPeopleView, sdvHead, tagInfoTv, tagLayout);
    }
    // getResourceName turns the int ID into its full package:type/name form, so the message shows
    // a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Passes no parent, so the root gets no parent-supplied layout params and is not attached
   * anywhere.
   */
  public static AlbumPageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AlbumPageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout params and the
    // view is added by hand below. With a null parent, attachToParent must be false, or addView
    // throws.
    View root = inflater.inflate(R.layout.item_home_rec_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
