/*
 * Binds the keep-friendship dialog layout, checking that each required child exists before
 * building the binding. bind looks up eight views in a fixed order and passes them to the private
 * constructor; inflate only inflates, optionally attaches, and calls bind. A missing view aborts
 * the bind with a NullPointerException naming the first id not found, so no partly filled binding
 * is returned.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.teltario.fjsh.R;

/**
 * Binding of layout dialog_keep_friendship: the views the code reads, found by id.
 */
public final class DialogKeepFriendshipBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot; it is the view given to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView greetButton;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView copyText;

  @NonNull
  public final FrameLayout avatarContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView wordsRecycler;

  @NonNull
  public final View wordsPanel;

  private DialogKeepFriendshipBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeButton, @NonNull TextView greetButton, @NonNull TextView descText, @NonNull TextView copyText, @NonNull FrameLayout avatarContainer, @NonNull TextView titleText, @NonNull RecyclerView wordsRecycler, @NonNull View wordsPanel) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.greetButton = greetButton;
    this.descText = descText;
    this.copyText = copyText;
    this.avatarContainer = avatarContainer;
    this.titleText = titleText;
    this.wordsRecycler = wordsRecycler;
    this.wordsPanel = wordsPanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKeepFriendshipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKeepFriendshipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_keep_friendship, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKeepFriendshipBinding bind(@NonNull View rootView) {
    // id holds the id of the most recent lookup; when a check fails, the break leaves it at the
    // missing id for the error message after the block.
    int id;
    // The labeled block is a single failure exit: each null check breaks out and skips the return,
    // so control reaches the line after the block only when a view is missing.
    missingId: {
      id = R.id.btn_close;
      // findChildViewById searches the root's children and their subtrees, not the root itself.
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.btn_greet;
      TextView greetButton = ViewBindings.findChildViewById(rootView, id);
      if (greetButton == null) {
        break missingId;
      }

      // Example: if btn_close and btn_greet are found but tv_desc is not, id stays R.id.tv_desc,
      // the block is left here, and the exception names tv_desc.
      id = R.id.tv_desc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView copyText = ViewBindings.findChildViewById(rootView, id);
      if (copyText == null) {
        break missingId;
      }

      id = R.id.fl_avatar;
      FrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.rv_words;
      RecyclerView wordsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (wordsRecycler == null) {
        break missingId;
      }

      id = R.id.v_words_panel;
      View wordsPanel = ViewBindings.findChildViewById(rootView, id);
      if (wordsPanel == null) {
        break missingId;
      }

      // The cast runs only after all eight lookups succeed; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new DialogKeepFriendshipBinding((ConstraintLayout) rootView, closeButton, greetButton, descText, copyText, avatarContainer, titleText, wordsRecycler, wordsPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
