/*
 * Binds the web screen's layout by inflating it and looking up its child views in the constructor
 * with findViewById, with no separate bind step. container and rootView are the same FrameLayout,
 * and the inflated root is cast to FrameLayout when the binding is built.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltario.fjsh.R;

/**
 * Binding of activity_web: the web page's title bar (back, close, title, right text, share) and
 * its progress bar; the page's WebView is added to the root at run time.
 */
public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ViewGroup panel;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView rightButton;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * findViewById searches the whole tree under the root, so these views may sit at any depth.
   */
  private ActivityWebBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.container = rootView;
    this.panel = rootView.findViewById(R.id.panel);
    this.backButton = rootView.findViewById(R.id.back_button);
    this.closeButton = rootView.findViewById(R.id.close_button);
    this.titleView = rootView.findViewById(R.id.title_view);
    this.rightButton = rootView.findViewById(R.id.right_button);
    this.shareButton = rootView.findViewById(R.id.share_button);
    this.progressBar = rootView.findViewById(R.id.progress_bar);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent's layout params apply to the
    // root. Attaching is done just below, and it needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ActivityWebBinding((FrameLayout) root);
  }
}
