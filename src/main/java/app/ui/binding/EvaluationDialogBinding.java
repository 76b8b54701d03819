/*
 * Gives typed access to the rating sheet's root FrameLayout and its eleven child views. Both
 * inflate overloads end in bind, which casts the root and passes it to the private constructor;
 * there each child is found once by id, and the final fields keep pointing at those views for the
 * binding's life.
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
 * The views of dialog_evaluation.xml: the call rating sheet: avatar, nickname, call duration, the satisfied and
 * unsatisfied option lists, the comment box with its counter, submit and the two cancel buttons
 */
public final class EvaluationDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;
  /**
   * An inner LinearLayout with id container, distinct from rootView, which is the layout's top
   * FrameLayout.
   */
  @NonNull
  public final android.widget.LinearLayout container;
  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView avatar;
  @NonNull
  public final android.widget.TextView tvNickname;
  @NonNull
  public final android.widget.TextView tvDuration;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvSatisfy;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvUnsatisfy;
  @NonNull
  public final android.widget.EditText etEvaluation;
  @NonNull
  public final android.widget.TextView tvCount;
  @NonNull
  public final android.widget.TextView tvSubmit;
  /**
   * One of two cancel controls: this text view is bound to tv_cancel2, and the image view below to
   * iv_cancel.
   */
  @NonNull
  public final android.widget.TextView tvCancel2;
  @NonNull
  public final android.widget.ImageView ivCancel;

  /**
   * findViewById searches the whole subtree and also checks the root itself; each id is looked up
   * independently, so the order of these lines does not change the result.
   */
  private EvaluationDialogBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.container = rootView.findViewById(R.id.container);
    this.avatar = rootView.findViewById(R.id.avatar);
    this.tvNickname = rootView.findViewById(R.id.tv_nickname);
    this.tvDuration = rootView.findViewById(R.id.tv_duration);
    this.rvSatisfy = rootView.findViewById(R.id.rv_satisfy);
    this.rvUnsatisfy = rootView.findViewById(R.id.rv_unsatisfy);
    this.etEvaluation = rootView.findViewById(R.id.et_evaluation);
    this.tvCount = rootView.findViewById(R.id.tv_count);
    this.tvSubmit = rootView.findViewById(R.id.tv_submit);
    this.tvCancel2 = rootView.findViewById(R.id.tv_cancel2);
    this.ivCancel = rootView.findViewById(R.id.iv_cancel);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvaluationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvaluationDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so a given parent only supplies layout parameters; attachToParent
    // true with a null parent ends in NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_evaluation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluationDialogBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if rootView is not a FrameLayout.
    return new EvaluationDialogBinding((FrameLayout) rootView);
  }
}
