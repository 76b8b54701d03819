/*
 * Binds the dialog_user_return layout, with a ConstraintLayout root, to two image views, two text
 * views and two StrokeGradientTextView fields. Both inflate overloads produce the view tree and
 * then call bind. bind checks six child ids in sequence and builds the binding only if all of them
 * are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltario.fjsh.R;
import com.teltario.fjsh.view.StrokeGradientTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StrokeGradientCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    /**
     * leftIcon is iv_bg and rightIcon is iv_msg_count.
     */
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    /**
     * firstText is tv_confirm and secondText is tv_msg_count.
     */
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    /**
     * strokeTextA is tv_msg_count_2 and strokeTextB is tv_x; the casts in bind require a
     * StrokeGradientTextView or a subclass under those ids.
     */
    @NonNull
    public final StrokeGradientTextView strokeTextA;
    @NonNull
    public final StrokeGradientTextView strokeTextB;

    public StrokeGradientCardBinding(@NonNull ConstraintLayout root, @NonNull ImageView leftIcon,
                                     @NonNull ImageView rightIcon, @NonNull TextView firstText,
                                     @NonNull TextView secondText, @NonNull StrokeGradientTextView strokeTextA,
                                     @NonNull StrokeGradientTextView strokeTextB) {
        this.root = root;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.firstText = firstText;
        this.secondText = secondText;
        this.strokeTextA = strokeTextA;
        this.strokeTextB = strokeTextB;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static StrokeGradientCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached result with no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StrokeGradientCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false; the parent, which must be non-null when attachToParent is true,
        // is attached to below.
        View root = inflater.inflate(R.layout.dialog_user_return, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StrokeGradientCardBinding bind(@NonNull View rootView) {
        // A missing view stops the chain, and id then holds that view's id; for example, with tv_x
        // absent the message ends in id/tv_x.
        int id = R.id.iv_bg;
        ImageView leftIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (leftIcon != null) {
            id = R.id.iv_msg_count;
            ImageView rightIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (rightIcon != null) {
                id = R.id.tv_confirm;
                TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (firstText != null) {
                    id = R.id.tv_msg_count;
                    TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (secondText != null) {
                        id = R.id.tv_msg_count_2;
                        StrokeGradientTextView strokeTextA = (StrokeGradientTextView) ViewBindings.findChildViewById(rootView, id);
                        if (strokeTextA != null) {
                            id = R.id.tv_x;
                            StrokeGradientTextView strokeTextB = (StrokeGradientTextView) ViewBindings.findChildViewById(rootView, id);
                            if (strokeTextB != null) {
                                // Reached only when all six lookups succeed; a root that is not a
                                // ConstraintLayout fails this cast with ClassCastException.
                                return new StrokeGradientCardBinding((ConstraintLayout) rootView, leftIcon, rightIcon, firstText, secondText, strokeTextA, strokeTextB);
                            }
                        }
                    }
                }
            }
        }
        // Only the first missing id is named, even if later ones are absent too.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
