/*
 * Holds typed references to the four required children of layout R.layout.act_edit_timeline, whose
 * root is a LinearLayout. The inflate overloads build the tree and pass its root to bind. bind
 * finds the children by id in a fixed order and returns an instance only when all four are
 * present. Otherwise it throws a NullPointerException naming the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltario.fjsh.R;
import com.teltario.fjsh.view.TimelineTitleBar;

public final class SearchTimelineBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView timelineList;

  @NonNull
  public final TimelineTitleBar titleBar;

  /**
   * Parameters follow the lookup order in bind, which passes them by position.
   */
  public SearchTimelineBinding(@NonNull LinearLayout rootView, @NonNull EditText searchEdit,
      @NonNull TextView emptyText, @NonNull RecyclerView timelineList,
      @NonNull TimelineTitleBar titleBar) {
    this.rootView = rootView;
    this.searchEdit = searchEdit;
    this.emptyText = emptyText;
    this.timelineList = timelineList;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.act_edit_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchTimelineBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // If timelinePostContent and timelinePostContentLength are found but timelinePostRecyclerView
    // is not, id still holds that third id at the break, and the message names it.
    missingId: {
      id = R.id.timelinePostContent;
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.timelinePostContentLength;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.timelinePostRecyclerView;
      RecyclerView timelineList = ViewBindings.findChildViewById(rootView, id);
      if (timelineList == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TimelineTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new SearchTimelineBinding((LinearLayout) rootView, searchEdit, emptyText, timelineList,
          titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
