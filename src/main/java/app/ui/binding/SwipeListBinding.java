/*
 * Binds six views of the act_call_history layout: a ConstraintLayout root with two ImageViews, a
 * RecyclerView, a SmartRefreshLayout and two TextViews. inflate builds the tree, optionally
 * attaches it, then calls bind, which resolves the six ids in order and throws a
 * NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.teltario.fjsh.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SwipeListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up under the id iv_back in bind.
   */
  @NonNull
  public final ImageView leftIcon;

  /**
   * Looked up under the id iv_empty in bind.
   */
  @NonNull
  public final ImageView rightIcon;

  /**
   * Looked up under the id rv in bind.
   */
  @NonNull
  public final RecyclerView contentList;

  /**
   * Looked up under the id srl in bind.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Looked up under the id tv_empty in bind.
   */
  @NonNull
  public final TextView firstText;

  /**
   * Looked up under the id tv_title in bind.
   */
  @NonNull
  public final TextView secondText;

  public SwipeListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView leftIcon,
      @NonNull ImageView rightIcon, @NonNull RecyclerView contentList,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView firstText,
      @NonNull TextView secondText) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.contentList = contentList;
    this.refreshLayout = refreshLayout;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the new root and not parent; attachToParent true then adds
    // it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.act_call_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeListBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup: if iv_back, iv_empty and rv resolve but srl does not, the
    // message names srl and the two TextViews are not looked up.
    missingId: {
      id = R.id.iv_back;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; another root type throws a ClassCastException.
      return new SwipeListBinding((ConstraintLayout) rootView, leftIcon, rightIcon, contentList,
          refreshLayout, firstText, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
