/*
 * Holds typed references to the in-app message banner's avatar, close icon, arrow, body and title
 * once the merge layout has been inflated into a parent. inflate adds the layout's children
 * straight to the parent and then binds against that parent, so the binding's root is the caller's
 * own view group. bind looks up five ids in a fixed order and stops at the first one that is
 * missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.drawee.view.SimpleDraweeView;
import com.teltario.fjsh.R;

/**
 * Binding of v_im_message_float: the in-app message banner (merged into IMMessageFloatView): sender avatar, title, body, close and arrow.
 */
public final class IMMessageFloatViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvTitle;

  private IMMessageFloatViewBinding(@NonNull View rootView, @NonNull SimpleDraweeView ivAvatar, @NonNull ImageView ivClose, @NonNull ImageView ivRightArrow, @NonNull TextView tvBody, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.ivRightArrow = ivRightArrow;
    this.tvBody = tvBody;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** The layout is a merge: its views are added to parent, which becomes getRoot(). */
  @NonNull
  public static IMMessageFloatViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The explicit check fails fast, naming parent. A merge layout cannot be inflated without a
    // parent to receive its children.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, which a merge layout requires. Its return value
    // is not kept, because bind searches parent directly.
    inflater.inflate(R.layout.v_im_message_float, parent);
    return bind(parent);
  }

  /** Throws NullPointerException naming the first required view that is missing. */
  @NonNull
  public static IMMessageFloatViewBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the missing view. For
    // example, if tvBody is absent, ivAvatar, ivClose and ivRightArrow resolve first and the
    // message reports tvBody's resource name.
    int id;
    missingId: {
      id = R.id.ivAvatar;
      SimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivRightArrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.tvBody;
      TextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new IMMessageFloatViewBinding(rootView, ivAvatar, ivClose, ivRightArrow, tvBody, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
