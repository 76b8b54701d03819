/*
 * Binds the quick-reply layout to eleven typed views under a LinearLayout root. inflate builds the
 * tree and calls bind, which finds the children by id one after another. bind throws for the first
 * child that is missing; otherwise it passes them all to the private constructor, so a finished
 * binding holds no null view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.teltario.fjsh.R;

/**
 * Binding of act_quickly_reply: the quick-reply list screen: back, the reply list or its empty view, the add bar (text, voice) and the edit bar (delete, settings).
 */
public final class ActQuicklyReplyBinding implements ViewBinding {
  /**
   * rootView is public as well as returned by getRoot, so callers can reach the same LinearLayout
   * either way.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backIcon;

  /**
   * btnAddText, btnAddVoice and emptyView are typed as plain View, so the layout may use any view
   * class for them without breaking bind.
   */
  @NonNull
  public final View btnAddText;

  @NonNull
  public final View btnAddVoice;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnManage;

  @NonNull
  public final TextView btnSettings;

  @NonNull
  public final View emptyView;

  @NonNull
  public final LinearLayout layoutAdd;

  @NonNull
  public final LinearLayout layoutEdit;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvValidDays;

  /**
   * Private; instances come only from bind, after every view has been found.
   */
  private ActQuicklyReplyBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIcon, @NonNull View btnAddText, @NonNull View btnAddVoice, @NonNull TextView btnDelete, @NonNull TextView btnManage, @NonNull TextView btnSettings, @NonNull View emptyView, @NonNull LinearLayout layoutAdd, @NonNull LinearLayout layoutEdit, @NonNull RecyclerView recyclerView, @NonNull TextView tvValidDays) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.btnAddText = btnAddText;
    this.btnAddVoice = btnAddVoice;
    this.btnDelete = btnDelete;
    this.btnManage = btnManage;
    this.btnSettings = btnSettings;
    this.emptyView = emptyView;
    this.layoutAdd = layoutAdd;
    this.layoutEdit = layoutEdit;
    this.recyclerView = recyclerView;
    this.tvValidDays = tvValidDays;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActQuicklyReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root gets no layout params from a container until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActQuicklyReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes are read against it; attaching
    // waits for the check below.
    View root = inflater.inflate(R.layout.act_quickly_reply, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view that is missing. */
  @NonNull
  public static ActQuicklyReplyBinding bind(@NonNull View rootView) {
    // Declared before the block so that its last value survives a break and names the failed
    // lookup.
    int id;
    missingId: {
      // Here the ids match the field names, so the error message names the field too.
      id = R.id.backIcon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.btnAddText;
      View btnAddText = ViewBindings.findChildViewById(rootView, id);
      if (btnAddText == null) {
        break missingId;
      }

      id = R.id.btnAddVoice;
      View btnAddVoice = ViewBindings.findChildViewById(rootView, id);
      if (btnAddVoice == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnManage;
      TextView btnManage = ViewBindings.findChildViewById(rootView, id);
      if (btnManage == null) {
        break missingId;
      }

      id = R.id.btnSettings;
      TextView btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.layoutAdd;
      LinearLayout layoutAdd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdd == null) {
        break missingId;
      }

      id = R.id.layoutEdit;
      LinearLayout layoutEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutEdit == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvValidDays;
      TextView tvValidDays = ViewBindings.findChildViewById(rootView, id);
      if (tvValidDays == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ActQuicklyReplyBinding((LinearLayout) rootView, backIcon, btnAddText, btnAddVoice, btnDelete, btnManage, btnSettings, emptyView, layoutAdd, layoutEdit, recyclerView, tvValidDays);
    }
    // Example: if the layout has no recyclerView, the first nine lookups succeed and the tenth
    // breaks. The thrown message then carries the full resource name of R.id.recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
