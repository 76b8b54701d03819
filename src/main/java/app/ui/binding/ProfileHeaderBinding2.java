/*
 * Binds layout act_user_chat_bg_preview, whose root is a ConstraintLayout, to four
 * SafetySimpleDraweeViews, two Guidelines, a Button and a MsgTitleBar. inflate builds the layout
 * detached, optionally adds it to a parent, and passes the root to bind. bind resolves the eight
 * ids one after another and builds the binding only when every one is found. Otherwise it throws a
 * NullPointerException naming the first missing id, so no partly filled binding is ever returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltario.fjsh.R;
import com.teltario.fjsh.view.MsgTitleBar;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

public final class ProfileHeaderBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SafetySimpleDraweeView imageFirst;

  @NonNull
  public final SafetySimpleDraweeView imageSecond;

  @NonNull
  public final SafetySimpleDraweeView imageThird;

  @NonNull
  public final SafetySimpleDraweeView imageFourth;

  /**
   * Holds the Guideline with id endLine; guidelineSecond below holds startLine.
   */
  @NonNull
  public final Guideline guidelineFirst;

  /**
   * Holds the Button with id previewChatBgUseBtn.
   */
  @NonNull
  public final Button button;

  @NonNull
  public final Guideline guidelineSecond;

  @NonNull
  public final MsgTitleBar titleBar;

  public ProfileHeaderBinding2(@NonNull ConstraintLayout rootView,
      @NonNull SafetySimpleDraweeView imageFirst, @NonNull SafetySimpleDraweeView imageSecond,
      @NonNull SafetySimpleDraweeView imageThird, @NonNull SafetySimpleDraweeView imageFourth,
      @NonNull Guideline guidelineFirst, @NonNull Button button, @NonNull Guideline guidelineSecond,
      @NonNull MsgTitleBar titleBar) {
    this.rootView = rootView;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.imageFourth = imageFourth;
    this.guidelineFirst = guidelineFirst;
    this.button = button;
    this.guidelineSecond = guidelineSecond;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileHeaderBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileHeaderBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own ConstraintLayout root, which the
    // cast in bind requires. parent, when given, only shapes its layout params until addView.
    View root = inflater.inflate(R.layout.act_user_chat_bg_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileHeaderBinding2 bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Lookups run in the alphabetical order of the id names. When several views are missing, the
    // message names the earliest id in that order, for example chatBgPreviewBottomIv before
    // titleBar.
    missingId: {
      id = R.id.chatBgPreviewBottomIv;
      SafetySimpleDraweeView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.chatBgPreviewContentIv;
      SafetySimpleDraweeView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = R.id.chatBgPreviewHeadIv;
      SafetySimpleDraweeView imageThird = ViewBindings.findChildViewById(rootView, id);
      if (imageThird == null) {
        break missingId;
      }

      id = R.id.chatBgPreviewIv;
      SafetySimpleDraweeView imageFourth = ViewBindings.findChildViewById(rootView, id);
      if (imageFourth == null) {
        break missingId;
      }

      id = R.id.endLine;
      // Guidelines are ordinary child views of a ConstraintLayout, so they are found by id like
      // any other view.
      Guideline guidelineFirst = ViewBindings.findChildViewById(rootView, id);
      if (guidelineFirst == null) {
        break missingId;
      }

      id = R.id.previewChatBgUseBtn;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.startLine;
      Guideline guidelineSecond = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSecond == null) {
        break missingId;
      }

      id = R.id.titleBar;
      MsgTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // All four drawee arguments share a type, so their positions must follow the lookups above:
      // chatBgPreviewBottomIv, chatBgPreviewContentIv, chatBgPreviewHeadIv, then chatBgPreviewIv.
      return new ProfileHeaderBinding2((ConstraintLayout) rootView, imageFirst, imageSecond,
          imageThird, imageFourth, guidelineFirst, button, guidelineSecond, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
