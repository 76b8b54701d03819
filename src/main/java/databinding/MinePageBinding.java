/*
 * Wraps the mine tab's root ScrollView, which is the layout's only bound view. inflate creates it
 * from frag_mine_page_root and bind casts it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.teltario.fjsh.R;

/**
 * Binding of frag_mine_page_root: the mine tab's empty ScrollView shell; FragMinePage adds its
 * content (action_setting) to it later.
 */
public final class MinePageBinding implements ViewBinding {
  /**
   * Unlike the other bindings' root fields, this one is private, so callers reach the ScrollView
   * only through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  private MinePageBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MinePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MinePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_mine_page_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MinePageBinding bind(@NonNull View rootView) {
    // A null root fails here, naming rootView, instead of failing later. A root of any type other
    // than ScrollView fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new MinePageBinding((ScrollView) rootView);
  }
}
