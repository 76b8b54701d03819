/*
 * Gives typed access to the confirm dialog's root FrameLayout and its four child views, each found
 * once by id when the binding is built. The one-argument inflate delegates with no parent to the
 * three-argument form, which inflates unattached and goes through bind, the single path to the
 * private constructor.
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
 * The views of dialog_clear_im.xml: the clear-chat-history confirm dialog: title and warning lines, cancel and confirm
 */
public final class ClearIMBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;
  @NonNull
  public final android.widget.TextView actionLabel3;
  @NonNull
  public final android.widget.TextView actionLabel2;
  @NonNull
  public final android.widget.TextView actionLeftButton;
  @NonNull
  public final android.widget.TextView actionRightButton;

  private ClearIMBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.actionLabel3 = rootView.findViewById(R.id.action_label3);
    this.actionLabel2 = rootView.findViewById(R.id.action_label2);
    // Field names differ from the ids: tv_cancel is stored as actionLeftButton and tv_confirm as
    // actionRightButton.
    this.actionLeftButton = rootView.findViewById(R.id.tv_cancel);
    this.actionRightButton = rootView.findViewById(R.id.tv_confirm);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClearIMBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClearIMBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView, so a given parent only lends the root its layout parameters;
    // attachToParent true with a null parent fails with NullPointerException.
    View root = inflater.inflate(R.layout.dialog_clear_im, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClearIMBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if rootView is not a FrameLayout.
    return new ClearIMBinding((FrameLayout) rootView);
  }
}
