/*
 * Inflates the item_home_rec_user layout and holds direct references to its root and thirteen
 * child views, so callers reach them without further lookups. Both inflate overloads pass the new
 * root to bind, which resolves each child by resource id in a fixed order. It then either builds
 * the binding from the found views or throws. Once built, the instance does not change: its fields
 * are final and set only through the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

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

public final class AlbumPageBinding2 implements ViewBinding {
  /**
   * The inflated root itself, cast to StatefulFrameLayout in bind; getRoot returns it.
   */
  @NonNull
  public final StatefulFrameLayout rootView;

  /**
   * Bound to R.id.ageGenderView, not an id matching the field name.
   */
  @NonNull
  public final StatefulImageView image;

  @NonNull
  public final AlbumListView albumList;

  @NonNull
  public final FrameLayout avatarLayout;

  @NonNull
  public final StatefulConstraintLayout contentLayout;

  /**
   * Bound to R.id.descTv.
   */
  @NonNull
  public final StatefulTextView text1;

  @NonNull
  public final StatefulFrameLayout homeTeaseOrChatView;

  /**
   * Bound to R.id.infoLayout.
   */
  @NonNull
  public final ConstraintLayout layout;

  /**
   * Bound to R.id.nameTv.
   */
  @NonNull
  public final TextView text2;

  @NonNull
  public final StatefulImgTextView onlineDotView;

  @NonNull
  public final StatefulImgTextView realPeopleView;

  @NonNull
  public final SafetySimpleDraweeView sdvHead;

  @NonNull
  public final TextView tagInfoTv;

  @NonNull
  public final StatefulLinearLayout tagLayout;

  /**
   * Stores the views as given without checking them; bind is the path that guarantees none is
   * null.
   */
  public AlbumPageBinding2(@NonNull StatefulFrameLayout rootView, @NonNull StatefulImageView image,
      @NonNull AlbumListView albumList, @NonNull FrameLayout avatarLayout,
      @NonNull StatefulConstraintLayout contentLayout, @NonNull StatefulTextView text1,
      @NonNull StatefulFrameLayout homeTeaseOrChatView, @NonNull ConstraintLayout layout,
      @NonNull TextView text2, @NonNull StatefulImgTextView onlineDotView,
      @NonNull StatefulImgTextView realPeopleView, @NonNull SafetySimpleDraweeView sdvHead,
      @NonNull TextView tagInfoTv, @NonNull StatefulLinearLayout tagLayout) {
    this.rootView = rootView;
    this.image = image;
    this.albumList = albumList;
    this.avatarLayout = avatarLayout;
    this.contentLayout = contentLayout;
    this.text1 = text1;
    this.homeTeaseOrChatView = homeTeaseOrChatView;
    this.layout = layout;
    this.text2 = text2;
    this.onlineDotView = onlineDotView;
    this.realPeopleView = realPeopleView;
    this.sdvHead = sdvHead;
    this.tagInfoTv = tagInfoTv;
    this.tagLayout = tagLayout;
  }

  @Override
  @NonNull
  public StatefulFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's XML layout parameters are not
   * resolved against any container, and the caller must add the root itself.
   */
  @NonNull
  public static AlbumPageBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so its layout parameters apply, but with attachToRoot false. Attaching
   * happens separately below, so bind receives the item root rather than the parent.
   */
  @NonNull
  public static AlbumPageBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_rec_user, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumPageBinding2 bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break the exception below names exactly
    // the first view that was not found.
    int id;
    // Any failed lookup breaks out of this block; the block cannot finish normally because it ends
    // in a return.
    missingId: {
      id = R.id.ageGenderView;
      // findChildViewById searches the views below rootView, not rootView itself, and yields null
      // when nothing matches. The cast throws ClassCastException if the id names a view of another
      // type.
      StatefulImageView image = (StatefulImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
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
      StatefulTextView text1 = (StatefulTextView) ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.homeTeaseOrChatView;
      StatefulFrameLayout homeTeaseOrChatView = (StatefulFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (homeTeaseOrChatView == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView text2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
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

      // The root cast throws ClassCastException if rootView is not a StatefulFrameLayout, for
      // example when bind is handed a view from another layout.
      return new AlbumPageBinding2((StatefulFrameLayout) rootView, image, albumList, avatarLayout,
          contentLayout, text1, homeTeaseOrChatView, layout, text2, onlineDotView, realPeopleView, sdvHead, tagInfoTv, tagLayout);
    }
    // Turns the numeric id into its resource name for the message, so a missing sdv_head is
    // reported by name rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing children surface as a NullPointerException instead of a null field, so a layout edit
    // that drops or renames any of these ids fails at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
