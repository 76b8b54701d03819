/*
 * Binds the remark editor layout to five typed views under a LinearLayout root. inflate creates
 * the tree and calls bind, which finds each child by id in order. bind either throws naming the
 * first missing child or builds the binding through the private constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.teltario.fjsh.R;
import com.teltario.fjsh.view.UserSettingBar;

/**
 * Binding of activity_remark: the remark-name editor (title bar with save, the user's own nickname, the input with its clear button and count).
 */
public final class ActivityRemarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UserSettingBar titleBar;

  @NonNull
  public final TextView tvOriginalNickname;

  @NonNull
  public final EditText textEditText;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final TextView tvCount;

  /**
   * Only bind calls this, so each argument is a view that has already been found.
   */
  private ActivityRemarkBinding(@NonNull LinearLayout rootView, @NonNull UserSettingBar titleBar, @NonNull TextView tvOriginalNickname, @NonNull EditText textEditText, @NonNull ImageView ivClear, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvOriginalNickname = tvOriginalNickname;
    this.textEditText = textEditText;
    this.ivClear = ivClear;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent; the caller attaches the root and gives it layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_remark, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view that is missing. */
  @NonNull
  public static ActivityRemarkBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor call and lands on the error code, with id
    // still set to the lookup that failed.
    missingId: {
      id = R.id.titleBar;
      UserSettingBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The ids after titleBar use snake case, for example tv_original_nickname for
      // tvOriginalNickname.
      id = R.id.tv_original_nickname;
      TextView tvOriginalNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalNickname == null) {
        break missingId;
      }

      id = R.id.text_edit_text;
      EditText textEditText = ViewBindings.findChildViewById(rootView, id);
      if (textEditText == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ActivityRemarkBinding((LinearLayout) rootView, titleBar, tvOriginalNickname, textEditText, ivClear, tvCount);
    }
    // Example: if iv_clear is missing, the fourth lookup breaks and the message names the iv_clear
    // resource; tv_count is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
