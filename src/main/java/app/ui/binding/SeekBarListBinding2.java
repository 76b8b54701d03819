/*
 * Binds the views of a layout that is inflated straight into a parent supplied by the caller, so
 * the binding's root is that parent rather than a view of its own. The single inflate method
 * attaches the layout's children to parent and then runs bind on parent. bind looks up four seek
 * bars, a list, four labels and a guideline in a fixed order, and throws naming the first id it
 * cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.teltario.fjsh.R;

/** Binding for a layout merged into its parent, with seek bars, a list, labels and a guideline. */
public final class SeekBarListBinding2 implements ViewBinding {
  /**
   * Typed as plain View because it is whatever view bind was given, normally the parent passed to
   * inflate, whose class this binding does not fix.
   */
  @NonNull public final View root;

  @NonNull public final AppCompatSeekBar firstSeekBar;

  @NonNull public final AppCompatSeekBar secondSeekBar;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final AppCompatSeekBar thirdSeekBar;

  @NonNull public final TextView firstLabel;

  @NonNull public final TextView secondLabel;

  @NonNull public final TextView thirdLabel;

  @NonNull public final TextView fourthLabel;

  @NonNull public final Guideline guideline;

  @NonNull public final AppCompatSeekBar lastSeekBar;

  public SeekBarListBinding2(
      @NonNull View root,
      @NonNull AppCompatSeekBar firstSeekBar,
      @NonNull AppCompatSeekBar secondSeekBar,
      @NonNull RecyclerView recyclerView,
      @NonNull AppCompatSeekBar thirdSeekBar,
      @NonNull TextView firstLabel,
      @NonNull TextView secondLabel,
      @NonNull TextView thirdLabel,
      @NonNull TextView fourthLabel,
      @NonNull Guideline guideline,
      @NonNull AppCompatSeekBar lastSeekBar
  ) {
    this.root = root;
    this.firstSeekBar = firstSeekBar;
    this.secondSeekBar = secondSeekBar;
    this.recyclerView = recyclerView;
    this.thirdSeekBar = thirdSeekBar;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.guideline = guideline;
    this.lastSeekBar = lastSeekBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * There is no overload without a parent, because the views have nowhere else to go. There is no
   * attach flag either, because attaching always happens.
   */
  @NonNull
  public static SeekBarListBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws a NullPointerException with the message parent before anything is inflated, since the
    // annotation alone does not stop a null at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the new views become descendants of parent
    // and bind is run on parent itself. Any matching ids already under parent are searched too.
    inflater.inflate(R.layout.view_beauty_setting_face, parent);
    return bind(parent);
  }

  @NonNull
  public static SeekBarListBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // With eyeEnlargeSeekBar found but faceThinSeekBar missing, the exception names
      // faceThinSeekBar and the other eight ids go unchecked.
      id = R.id.eyeEnlargeSeekBar;
      AppCompatSeekBar firstSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (firstSeekBar == null) {
        break missingId;
      }

      id = R.id.faceThinSeekBar;
      AppCompatSeekBar secondSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (secondSeekBar == null) {
        break missingId;
      }

      id = R.id.horizontalRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smoothSeekBar;
      AppCompatSeekBar thirdSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (thirdSeekBar == null) {
        break missingId;
      }

      id = R.id.tvBeautyEyeEnlarge;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.tvBeautyFaceThin;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.tvBeautySmooth;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = R.id.tvBeautyWhite;
      TextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      id = R.id.verticalGuideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.whiteSeekBar;
      AppCompatSeekBar lastSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (lastSeekBar == null) {
        break missingId;
      }

      // No cast is made on rootView, so bind accepts any view type as the root as long as the ten
      // children are found below it.
      return new SeekBarListBinding2(rootView, firstSeekBar, secondSeekBar, recyclerView, thirdSeekBar, firstLabel, secondLabel, thirdLabel, fourthLabel, guideline, lastSeekBar);
    }
    // id holds the value assigned just before the failed lookup; getResourceName gives its full
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
