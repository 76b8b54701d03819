/*
 * Binds the single_label_layout, whose root must be a ConstraintLayout holding a TextView with id
 * label. The inflate overloads create the layout and pass its top view to bind, which throws a
 * NullPointerException naming the id if the label is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltario.fjsh.R;

public final class SingleLabelBinding implements ViewBinding {
      @NonNull
    public final TextView label;

    @NonNull
    public final ConstraintLayout root;

    public SingleLabelBinding(@NonNull ConstraintLayout rootView, @NonNull TextView label) {
      this.root = rootView;
      this.label = label;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
      return root;
    }

    @NonNull
    public static SingleLabelBinding bind(@NonNull View rootView) {
      // Each lookup breaks out with the id of the first missing view.
      int id;
      // Only one lookup, so a break here always reports the label id.
      missingId: {
        id = R.id.label;
        TextView label = ViewBindings.findChildViewById(rootView, id);
        if (label == null) {
          break missingId;
        }

        // Throws ClassCastException if the root is not a ConstraintLayout.
        return new SingleLabelBinding((ConstraintLayout) rootView, label);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SingleLabelBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static SingleLabelBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing false defers attachment to addView; parent must be non-null when attachToParent is
      // true.
      View root = inflater.inflate(R.layout.single_label_layout, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }
}
