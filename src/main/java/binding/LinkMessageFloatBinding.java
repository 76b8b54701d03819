package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.teltario.fjsh.R;

/**
 * Binding of v_link_message_float (merged into LinkMessageFloatView): the incoming-call banner's content row
 * with the caller's avatar, title and body, and the secondary view shown instead of it.
 */
public final class LinkMessageFloatBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;
  @NonNull
  public final View contentLayout;
  @NonNull
  public final View secondaryView;
  @NonNull
  public final SimpleDraweeView ivAvatar;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView bodyText;

  private LinkMessageFloatBinding(@NonNull ViewGroup rootView) {
    this.rootView = rootView;
    this.contentLayout = rootView.findViewById(R.id.content_layout);
    this.secondaryView = rootView.findViewById(R.id.secondary_view);
    this.ivAvatar = rootView.findViewById(R.id.iv_avatar);
    this.titleText = rootView.findViewById(R.id.title_text);
    this.bodyText = rootView.findViewById(R.id.body_text);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates the merge layout into parent, which must not be null. */
  @NonNull
  public static LinkMessageFloatBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.v_link_message_float, parent);
    return new LinkMessageFloatBinding(parent);
  }
}
