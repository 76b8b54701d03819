package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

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

/**
 * Binds fourteen views of one page. The root and frameTwo are both StatefulFrameLayout but are
 * separate fields that come from separate sources: the root is what bind receives, and frameTwo is
 * looked up by its own id.
 */
public final class AlbumPageBinding2 implements ViewBinding {
  @NonNull
  public final StatefulFrameLayout rootView;

  @NonNull
  public final StatefulImageView image;

  @NonNull
  public final AlbumListView albumList;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final StatefulConstraintLayout container;

  @NonNull
  public final StatefulTextView text1;

  @NonNull
  public final StatefulFrameLayout frameTwo;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView text2;

  @NonNull
  public final StatefulImgTextView button1;

  @NonNull
  public final StatefulImgTextView button2;

  @NonNull
  public final SafetySimpleDraweeView photo;

  @NonNull
  public final TextView text3;

  @NonNull
  public final StatefulLinearLayout linearLayout;

  /**
   * Performs no null checks. Callers building this directly must pass found views themselves; bind
   * is the path that checks each one.
   */
  public AlbumPageBinding2(@NonNull StatefulFrameLayout rootView, @NonNull StatefulImageView image,
      @NonNull AlbumListView albumList, @NonNull FrameLayout frame,
      @NonNull StatefulConstraintLayout container, @NonNull StatefulTextView text1,
      @NonNull StatefulFrameLayout frameTwo, @NonNull ConstraintLayout layout,
      @NonNull TextView text2, @NonNull StatefulImgTextView button1,
      @NonNull StatefulImgTextView button2, @NonNull SafetySimpleDraweeView photo,
      @NonNull TextView text3, @NonNull StatefulLinearLayout linearLayout) {
    this.rootView = rootView;
    this.image = image;
    this.albumList = albumList;
    this.frame = frame;
    this.container = container;
    this.text1 = text1;
    this.frameTwo = frameTwo;
    this.layout = layout;
    this.text2 = text2;
    this.button1 = button1;
    this.button2 = button2;
    this.photo = photo;
    this.text3 = text3;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public StatefulFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumPageBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that never attaches. The root is returned detached and lacks layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumPageBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the caller's attachToParent flag alone decides whether the root is
    // added to parent.
    View root = inflater.inflate(2131558698, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; a null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumPageBinding2 bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so after a break it identifies exactly the view that
    // was not found.
    int id;
    missingId: {
      id = 2131361900;
      // The casts accept any subclass of the named type. A view of an unrelated type under an id
      // throws ClassCastException, not the missing-view error.
      StatefulImageView image = (StatefulImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131361902;
      AlbumListView albumList = (AlbumListView) ViewBindings.findChildViewById(rootView, id);
      if (albumList == null) {
        break missingId;
      }

      id = 2131361933;
      FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = 2131362157;
      StatefulConstraintLayout container = (StatefulConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131362195;
      StatefulTextView text1 = (StatefulTextView) ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = 2131362521;
      StatefulFrameLayout frameTwo = (StatefulFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameTwo == null) {
        break missingId;
      }

      id = 2131362555;
      // This layout is a plain ConstraintLayout while container uses the stateful subclass. Each
      // id must carry the type its cast names.
      ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = 2131362980;
      TextView text2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = 2131363017;
      StatefulImgTextView button1 = (StatefulImgTextView) ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = 2131363083;
      StatefulImgTextView button2 = (StatefulImgTextView) ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = 2131363158;
      SafetySimpleDraweeView photo = (SafetySimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = 2131363318;
      TextView text3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = 2131363319;
      StatefulLinearLayout linearLayout = (StatefulLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The root must be a StatefulFrameLayout. A plain FrameLayout root passes every lookup and
      // then fails on this cast.
      return new AlbumPageBinding2((StatefulFrameLayout) rootView, image, albumList, frame,
          container, text1, frameTwo, layout, text2, button1, button2, photo, text3, linearLayout);
    }
    // Resolving the name can itself throw Resources.NotFoundException when the root's resources
    // lack the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
