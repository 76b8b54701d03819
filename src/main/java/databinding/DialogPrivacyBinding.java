/*
 * Wraps the inflated privacy dialog layout and keeps direct references to its root LinearLayout
 * and four TextViews, so callers reach them without repeated lookups. Both inflate overloads end
 * in bind, which looks each view up once by id and casts it. Instances are built only through
 * bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltario.fjsh.R;

/**
 * Binding of dialog_privacy: the privacy consent dialog's title, policy text and its two answers.
 */
public final class DialogPrivacyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvCancel;

  private DialogPrivacyBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle,
      @NonNull TextView tvContent, @NonNull TextView tvConfirm, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
    this.tvConfirm = tvConfirm;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent as false still lets parent supply layout params for the root. The
    // attach, when asked for, is done by addView below.
    View root = inflater.inflate(R.layout.dialog_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyBinding bind(@NonNull View rootView) {
    // Each id is searched in the root's subtree with findViewById. The root itself must be a
    // LinearLayout, or the cast throws ClassCastException.
    return new DialogPrivacyBinding((LinearLayout) rootView,
        (TextView) rootView.findViewById(R.id.tv_title),
        (TextView) rootView.findViewById(R.id.tv_content),
        (TextView) rootView.findViewById(R.id.tv_confirm),
        (TextView) rootView.findViewById(R.id.tv_cancel));
  }
}
