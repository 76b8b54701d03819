/*
 * Binds eight typed views of match_list: a header text and image, a container, a RecyclerView with
 * a SmartRefreshLayout and its footer, and two empty-state texts. Unlike a layout with its own
 * root, inflate adds the layout's views straight into a caller-given parent and then binds that
 * parent. The binding's root is therefore the caller's container, not a view created from the
 * layout. bind checks the ids in a fixed order and throws a NullPointerException naming the first
 * one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltario.fjsh.R;
import com.teltario.fjsh.view.SoulMatchRefreshWithNoMoreDataFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.Objects;

public final class MatchListBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final SoulMatchRefreshWithNoMoreDataFooter refreshFooter;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvEmptyTip;

  public MatchListBinding(@NonNull View rootView, @NonNull TextView tvHeader,
      @NonNull ConstraintLayout clContainer, @NonNull ImageView ivHeader,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refresh,
      @NonNull SoulMatchRefreshWithNoMoreDataFooter refreshFooter, @NonNull TextView tvEmpty,
      @NonNull TextView tvEmptyTip) {
    this.rootView = rootView;
    this.tvHeader = tvHeader;
    this.clContainer = clContainer;
    this.ivHeader = ivHeader;
    this.recyclerView = recyclerView;
    this.refresh = refresh;
    this.refreshFooter = refreshFooter;
    this.tvEmpty = tvEmpty;
    this.tvEmptyTip = tvEmptyTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchListBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent stops here with a NullPointerException whose message is "parent", before
    // anything is inflated.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root and no attach flag, the inflated views are added to parent. That is why
    // the next line binds parent rather than the value this call returns.
    inflater.inflate(R.layout.match_list, parent);
    return bind(parent);
  }

  @NonNull
  public static MatchListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id holds the failing view's id when the block is left. tvHeader is checked first and
    // tvEmptyTip last, so if both are missing only tvHeader is named.
    missingId: {
      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.clContainer;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.refreshFooter;
      SoulMatchRefreshWithNoMoreDataFooter refreshFooter = ViewBindings.findChildViewById(rootView, id);
      if (refreshFooter == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvEmptyTip;
      TextView tvEmptyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTip == null) {
        break missingId;
      }

      // No cast is needed, since rootView is kept as a plain View.
      return new MatchListBinding(rootView, tvHeader, clContainer, ivHeader, recyclerView,
          refresh, refreshFooter, tvEmpty, tvEmptyTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
