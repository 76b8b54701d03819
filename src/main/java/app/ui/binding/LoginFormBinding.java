/*
 * Holds typed, final references to an image view, a loading view, an edit field and three text
 * views under a scrolling root. The inflate overloads create the tree and hand its root to bind.
 * bind looks up the six ids in order and either builds the instance or throws naming the first id
 * it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltario.fjsh.R;
import com.quavatro.ingkee.common.widget.InkeLoadingView;
import com.quavatro.tenon.login.ui.widget.InkeEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** Binding for a scrolling layout with an image, a loading view, an edit text and three text views. */
public final class LoginFormBinding implements ViewBinding {
  /**
   * Unlike the roots of the other layouts here, this root is a ScrollView, so getRoot returns that
   * type and bind casts the inflated root to it.
   */
  @NonNull public final ScrollView root;

  @NonNull public final ImageView logoImage;

  @NonNull public final InkeLoadingView loadingView;

  @NonNull public final InkeEditText inputField;

  @NonNull public final TextView titleText;

  @NonNull public final TextView hintText;

  @NonNull public final TextView actionText;

  public LoginFormBinding(
      @NonNull ScrollView root,
      @NonNull ImageView logoImage,
      @NonNull InkeLoadingView loadingView,
      @NonNull InkeEditText inputField,
      @NonNull TextView titleText,
      @NonNull TextView hintText,
      @NonNull TextView actionText
  ) {
    this.root = root;
    this.logoImage = logoImage;
    this.loadingView = loadingView;
    this.inputField = inputField;
    this.titleText = titleText;
    this.hintText = hintText;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static LoginFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout's root. parent, if given, only
    // supplies layout parameters, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.act_quickly_reply_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFormBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // If ivBarBack is present but both loadingView and tvSubmit are missing, the exception
      // reports loadingView, the earlier of the two in this sequence.
      id = R.id.ivBarBack;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.loadingView;
      InkeLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.replyContentEdit;
      InkeEditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.tvBarTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvLimit;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a ScrollView, even when
      // all six children are found.
      return new LoginFormBinding((ScrollView) rootView, logoImage, loadingView, inputField, titleText, hintText, actionText);
    }
    // getResourceName converts the value left in id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
