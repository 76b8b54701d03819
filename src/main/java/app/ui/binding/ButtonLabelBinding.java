/*
 * Gives typed access to the button and text view of the act_dialog_male_limit layout. Both inflate
 * overloads build the view tree and pass it to bind, which finds the two children by id and casts
 * the root to ConstraintLayout. A caller can also skip inflation and pass an already inflated view
 * straight to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.teltario.fjsh.R;

public final class ButtonLabelBinding implements ViewBinding {
    /**
     * bind casts the incoming view to ConstraintLayout, so a layout with any other root type fails
     * there with ClassCastException.
     */
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final TextView messageText;

    public ButtonLabelBinding(@NonNull ConstraintLayout root, @NonNull Button actionButton, @NonNull TextView messageText) {
        this.root = root;
        this.actionButton = actionButton;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ButtonLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent only supplies layout params; attaching is done by
        // hand below, and then parent must be non-null.
        View root = inflater.inflate(R.layout.act_dialog_male_limit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonLabelBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so the throw names the first absent view; a layout
        // lacking txt_content reports the resource name ending in id/txt_content.
        int id = R.id.btn_confirm;
        Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
        if (actionButton != null) {
            id = R.id.txt_content;
            TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (messageText != null) {
                return new ButtonLabelBinding((ConstraintLayout) rootView, actionButton, messageText);
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
