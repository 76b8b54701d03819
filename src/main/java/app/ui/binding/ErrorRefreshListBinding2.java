/*
 * Holds typed references to the views of the error_refresh_list2 layout: a ConstraintLayout root
 * with an error view, a recycler view, a refresh layout, an image, a title bar and a title text.
 * Callers either inflate, which builds the layout and then binds it, or call bind on a view tree
 * they already have. Both paths end in bind, which looks up each child by id. It either returns a
 * binding with every field set or throws naming the first id it could not find, so no caller ever
 * sees a partly filled object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.teltario.fjsh.R;
import com.teltario.fjsh.view.ErrorView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ErrorRefreshListBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView titleText;

  public ErrorRefreshListBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ErrorView errorView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ImageView emptyImage,
      @NonNull FrameLayout titleBar, @NonNull TextView titleText) {
    // Fields are assigned by name, so the parameter order (which follows bind's lookup order) can
    // differ from the field order without effect.
    this.rootView = rootView;
    this.errorView = errorView;
    this.titleBar = titleBar;
    this.emptyImage = emptyImage;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorRefreshListBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from any parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorRefreshListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that suit
    // parent without adding the view. The add happens below only when asked, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.error_refresh_list2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorRefreshListBinding2 bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the id of the view that was
    // not found.
    int id;
    // Each lookup leaves this labeled block on null, and reaching the return means all six views
    // exist. Lookups run in a fixed order, so only the first missing id is reported. For example,
    // with errorView present and recyclerView absent, the block exits with id equal to
    // R.id.recyclerView.
    missingId: {
      id = R.id.errorView;
      ErrorView errorView = (ErrorView) ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout =
          (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The emptyImage field takes the view whose id is back; the field name and the id differ.
      id = R.id.back;
      ImageView emptyImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.titleBar;
      FrameLayout titleBar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with ClassCastException, not with the missing-view message.
      return new ErrorRefreshListBinding2((ConstraintLayout) rootView, errorView, recyclerView,
          refreshLayout, emptyImage, titleBar, titleText);
    }
    // getResourceName turns the numeric id into a package:type/entry name, such as one ending in
    // id/recyclerView, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
