/*
 * Binds the views of report_activity by looking each one up with findViewById in the constructor.
 * The inflate overloads create the layout unattached, add it to parent only when asked, and wrap
 * the root, which must be a LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltario.fjsh.R;
import com.teltario.fjsh.view.UserSettingBar;

/**
 * Binding of report_activity: the report screen's title bar, the reason list, the explanation
 * input with its counter, and the submit button.
 */
public final class ReportActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final UserSettingBar titleBar;

  @NonNull
  public final TextView tvReasonTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView descLabel;

  @NonNull
  public final EditText etReason;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final Button btnSubmit;

  private ReportActivityBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // These lookups are not checked. A view missing from the layout leaves its @NonNull field
    // null, and the failure only appears when that field is first used.
    this.titleBar = rootView.findViewById(R.id.titleBar);
    this.tvReasonTitle = rootView.findViewById(R.id.tvReasonTitle);
    this.recyclerView = rootView.findViewById(R.id.recyclerView);
    this.descLabel = rootView.findViewById(R.id.descLabel);
    this.etReason = rootView.findViewById(R.id.etReason);
    this.tvCount = rootView.findViewById(R.id.tvCount);
    this.btnSubmit = rootView.findViewById(R.id.btnSubmit);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached even when attaching, so the returned view is the layout
    // root that gets cast below. If attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.report_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The cast throws ClassCastException if report_activity's root is not a LinearLayout.
    return new ReportActivityBinding((LinearLayout) root);
  }
}
