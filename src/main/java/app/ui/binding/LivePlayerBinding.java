/*
 * Gives typed access to the live_player layout: a ConstraintLayout root plus eighteen child views,
 * among them a video frame, a TextureView, a message RecyclerView and several ImageViews and
 * TextViews. Both inflate overloads end in bind, so there are two ways in: inflate the layout
 * here, or pass an already inflated root to bind. bind resolves each child id in a fixed order and
 * casts it to its field's type. The constructor then only stores the results. If any id is absent,
 * bind throws a NullPointerException naming that id, so a binding never exists with a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.teltario.fjsh.R;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.quavatro.ingkee.common.widget.InkeLoadingView;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LivePlayerBinding implements ViewBinding {
  /**
   * The root handed to bind, cast to ConstraintLayout; getRoot returns this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final AspectRatioFrameLayout mLayVideo;

  /**
   * Bound to R.id.image_bg. Snake-case ids in the layout map to camel-case fields here, as
   * image_live to imageLive and txt_admin to txtAdmin, so renaming either side means editing the
   * lookup in bind as well.
   */
  @NonNull
  public final ImageView imageBg;

  @NonNull
  public final ImageView imageLive;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final InkeLoadingView loadingview;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final ImageView personIv;

  @NonNull
  public final ImageView shareIv;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final TextView roomNumTv;

  @NonNull
  public final RecyclerView mMsgListView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final SafetySimpleDraweeView avatar;

  @NonNull
  public final TextureView mTextureView;

  @NonNull
  public final ConstraintLayout mRoomVideoLayout;

  @NonNull
  public final TextView txtAdmin;

  public LivePlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout containerLayout, @NonNull AspectRatioFrameLayout mLayVideo,
      @NonNull ImageView imageBg, @NonNull ImageView imageLive, @NonNull ImageView backIv,
      @NonNull ScrollView scrollView, @NonNull InkeLoadingView loadingview,
      @NonNull LinearLayout rightLayout, @NonNull ImageView personIv, @NonNull ImageView shareIv,
      @NonNull TextView hintTv, @NonNull TextView roomNumTv, @NonNull RecyclerView mMsgListView,
      @NonNull TextView textView, @NonNull SafetySimpleDraweeView avatar,
      @NonNull TextureView mTextureView, @NonNull ConstraintLayout mRoomVideoLayout,
      @NonNull TextView txtAdmin) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.mLayVideo = mLayVideo;
    this.imageBg = imageBg;
    this.imageLive = imageLive;
    this.backIv = backIv;
    this.scrollView = scrollView;
    this.loadingview = loadingview;
    this.rightLayout = rightLayout;
    this.personIv = personIv;
    this.shareIv = shareIv;
    this.hintTv = hintTv;
    this.roomNumTv = roomNumTv;
    this.mMsgListView = mMsgListView;
    this.textView = textView;
    this.avatar = avatar;
    this.mTextureView = mTextureView;
    this.mRoomVideoLayout = mRoomVideoLayout;
    this.txtAdmin = txtAdmin;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use
   * constraint-specific calls on the root without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root therefore gets no layout params from a container and stays
   * detached until the caller adds it somewhere.
   */
  @NonNull
  public static LivePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping the inflater's attach flag false lets the inflater build layout
    // params suited to parent. It still returns the inflated root, not parent.
    View root = inflater.inflate(R.layout.live_player, parent, false);
    // This branch dereferences parent, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is attached. If an id is missing, the exception comes after the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Builds a binding from a root that is already inflated, for example one given to a RecyclerView
   * holder or an activity.
   */
  @NonNull
  public static LivePlayerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // id always holds the id of the lookup tried last, and break missingId leaves the block
    // keeping that value. For example, if image_live is absent, the checks for containerLayout
    // through image_bg pass, id equals R.id.image_live at the throw, and later ids are never
    // checked.
    missingId: {
      id = R.id.containerLayout;
      // findChildViewById searches the descendants of rootView and skips rootView itself. A view
      // found with this id but of a type other than FrameLayout fails the cast with
      // ClassCastException, not the missing-id error.
      FrameLayout containerLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.mLayVideo;
      AspectRatioFrameLayout mLayVideo = (AspectRatioFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (mLayVideo == null) {
        break missingId;
      }

      id = R.id.image_bg;
      ImageView imageBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageBg == null) {
        break missingId;
      }

      id = R.id.image_live;
      ImageView imageLive = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageLive == null) {
        break missingId;
      }

      id = R.id.backIv;
      ImageView backIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.loadingview;
      InkeLoadingView loadingview = (InkeLoadingView) ViewBindings.findChildViewById(rootView, id);
      if (loadingview == null) {
        break missingId;
      }

      id = R.id.rightLayout;
      LinearLayout rightLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.person_iv;
      ImageView personIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (personIv == null) {
        break missingId;
      }

      id = R.id.share_iv;
      ImageView shareIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shareIv == null) {
        break missingId;
      }

      id = R.id.hintTv;
      TextView hintTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.roomNumTv;
      TextView roomNumTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (roomNumTv == null) {
        break missingId;
      }

      id = R.id.mMsgListView;
      RecyclerView mMsgListView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (mMsgListView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.avatar;
      SafetySimpleDraweeView avatar = (SafetySimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.mTextureView;
      TextureView mTextureView = (TextureView) ViewBindings.findChildViewById(rootView, id);
      if (mTextureView == null) {
        break missingId;
      }

      id = R.id.mRoomVideoLayout;
      ConstraintLayout mRoomVideoLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (mRoomVideoLayout == null) {
        break missingId;
      }

      id = R.id.txt_admin;
      TextView txtAdmin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtAdmin == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed. The root is cast to ConstraintLayout here,
      // so binding a root of another type throws ClassCastException.
      return new LivePlayerBinding((ConstraintLayout) rootView, containerLayout, mLayVideo,
          imageBg, imageLive, backIv, scrollView, loadingview, rightLayout, personIv, shareIv,
          hintTv, roomNumTv, mMsgListView, textView, avatar, mTextureView, mRoomVideoLayout,
          txtAdmin);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, so the message
    // identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull promise, and no partly filled
    // binding is ever created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
