package databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.teltario.fjsh.R;

/**
 * Binding of dialog_timeline_media_pick: the moment media picker (header with back, photo/video tabs, album arrow and next; the grid; the album panel; the preview with its player, cover and select button).
 */
public final class DialogMediaPickBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout b;

  @NonNull
  public final AspectRatioFrameLayout c;

  @NonNull
  public final View d;

  @NonNull
  public final View e;

  @NonNull
  public final ImageView f;

  @NonNull
  public final FrameLayout g;

  @NonNull
  public final ProgressBar h;

  @NonNull
  public final LinearLayout i;

  @NonNull
  public final ImageView j;

  @NonNull
  public final TextView k;

  @NonNull
  public final TextView l;

  @NonNull
  public final TextView m;

  @NonNull
  public final RecyclerView n;

  @NonNull
  public final TextView o;

  @NonNull
  public final SimpleDraweeView p;

  @NonNull
  public final TextureView q;

  @NonNull
  public final View r;

  @NonNull
  public final TextView s;

  private DialogMediaPickBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout b, @NonNull AspectRatioFrameLayout c, @NonNull View d, @NonNull View e, @NonNull ImageView f, @NonNull FrameLayout g, @NonNull ProgressBar h, @NonNull LinearLayout i, @NonNull ImageView j, @NonNull TextView k, @NonNull TextView l, @NonNull TextView m, @NonNull RecyclerView n, @NonNull TextView o, @NonNull SimpleDraweeView p, @NonNull TextureView q, @NonNull View r, @NonNull TextView s) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.i = i;
    this.j = j;
    this.k = k;
    this.l = l;
    this.m = m;
    this.n = n;
    this.o = o;
    this.p = p;
    this.q = q;
    this.r = r;
    this.s = s;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMediaPickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMediaPickBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_timeline_media_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view that is missing. */
  @NonNull
  public static DialogMediaPickBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mediaPickPreview;
      FrameLayout b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.mediaPickPlayer;
      AspectRatioFrameLayout c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.mediaPickPhotoLine;
      View d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.mediaPickVideoLine;
      View e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.mediaPickPlayIcon;
      ImageView f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.mediaPickAlbumSelect;
      FrameLayout g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.mediaPickLoading;
      ProgressBar h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = R.id.mediaPickAlbumList;
      LinearLayout i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      id = R.id.mediaPickArrow;
      ImageView j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      id = R.id.mediaPickBack;
      TextView k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      id = R.id.mediaPickNext;
      TextView l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }

      id = R.id.mediaPickPhoto;
      TextView m = ViewBindings.findChildViewById(rootView, id);
      if (m == null) {
        break missingId;
      }

      id = R.id.mediaPickRecyclerView;
      RecyclerView n = ViewBindings.findChildViewById(rootView, id);
      if (n == null) {
        break missingId;
      }

      id = R.id.mediaPickVideo;
      TextView o = ViewBindings.findChildViewById(rootView, id);
      if (o == null) {
        break missingId;
      }

      id = R.id.mediaPickPreviewCover;
      SimpleDraweeView p = ViewBindings.findChildViewById(rootView, id);
      if (p == null) {
        break missingId;
      }

      id = R.id.mediaPickTexture;
      TextureView q = ViewBindings.findChildViewById(rootView, id);
      if (q == null) {
        break missingId;
      }

      id = R.id.mediaPickHeader;
      View r = ViewBindings.findChildViewById(rootView, id);
      if (r == null) {
        break missingId;
      }

      id = R.id.mediaPickPreviewSelect;
      TextView s = ViewBindings.findChildViewById(rootView, id);
      if (s == null) {
        break missingId;
      }

      return new DialogMediaPickBinding((FrameLayout) rootView, b, c, d, e, f, g, h, i, j, k, l, m, n, o, p, q, r, s);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
