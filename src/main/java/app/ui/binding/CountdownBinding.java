/*
 * Binds three TextViews inside a LinearLayout root for one dialog layout. inflate builds the view
 * tree and passes it to bind. bind resolves the three children in order and throws
 * NullPointerException naming the first ID it cannot find. The resulting binding keeps the root
 * and the three text views as final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltario.fjsh.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CountdownBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;

    public CountdownBinding(@NonNull LinearLayout rootView,
                           @NonNull TextView firstText, @NonNull TextView secondText,
                           @NonNull TextView thirdText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CountdownBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CountdownBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // parent may be null here, as with the one-argument overload. In that case the inflater
        // has no parent to generate the root's layout params against.
        View root = inflater.inflate(R.layout.dialog_clear_ims, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CountdownBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // firstText is looked up under label_text rather than an ID matching the field name. A
            // rename on either side must keep this pairing.
            id = R.id.label_text;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.second_text;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.third_text;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            // Reached only when all three lookups succeed. The LinearLayout cast assumes that is
            // the layout's top element, and it throws ClassCastException otherwise.
            return new CountdownBinding((LinearLayout) rootView, firstText, secondText, thirdText);
        }
        // id is the last ID attempted. For example, it is label_text if the very first lookup
        // failed, so the message points to the exact absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
