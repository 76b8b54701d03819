/*
 * Gives typed access to the incoming-call alert's root FrameLayout and its six child views. Both
 * inflate overloads reach bind, which casts the root and calls the private constructor, where each
 * child is found once by id and kept in a final field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltario.fjsh.R;

/**
 * The views of v_link_receive.xml: the incoming-call alert: caller's nick, avatar and blurred background, the price line, answer and hang up
 */
public final class LinkReceiveBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;
  @NonNull
  public final android.widget.TextView tvNick;
  /**
   * One of two views of the same type: this one is bound to ivCallerAvatar and the next to
   * ivBackground, so only the ids keep them apart.
   */
  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView ivCallerAvatar;
  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView ivBackground;
  @NonNull
  public final android.widget.TextView tvPrice;
  @NonNull
  public final android.widget.TextView tvAnswer;
  @NonNull
  public final android.widget.TextView tvHangup;

  /**
   * findViewById searches the root and its whole subtree; each id is looked up independently, so
   * the order of lookups has no effect.
   */
  private LinkReceiveBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.tvNick = rootView.findViewById(R.id.tvNick);
    this.ivCallerAvatar = rootView.findViewById(R.id.ivCallerAvatar);
    this.ivBackground = rootView.findViewById(R.id.ivBackground);
    this.tvPrice = rootView.findViewById(R.id.tvPrice);
    this.tvAnswer = rootView.findViewById(R.id.tvAnswer);
    this.tvHangup = rootView.findViewById(R.id.tvHangup);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkReceiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so a given parent only supplies layout parameters; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.v_link_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkReceiveBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if rootView is not a FrameLayout.
    return new LinkReceiveBinding((FrameLayout) rootView);
  }
}
