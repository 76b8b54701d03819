/*
 * Binds the item_cm_normal layout: a ConstraintLayout root holding a LevelView and three
 * TextViews. inflate produces a detached root, attaches it only on request, and then calls bind.
 * bind resolves the four children in order and returns a binding only if all are found; otherwise
 * it throws a NullPointerException whose message carries the resource name of the first missing
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltario.fjsh.R;
import com.teltario.fjsh.live.view.LevelView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LevelBinding implements ViewBinding {
    public final LevelView levelView;
    public final ConstraintLayout root;
    public final TextView subtitleText;
    public final TextView titleText;
    public final TextView valueText;

    /**
     * The TextView parameters map as tv_comment to titleText, tv_owner to subtitleText and
     * tv_single_line to valueText; levelView comes from sdv_level.
     */
    public LevelBinding(ConstraintLayout constraintLayout, LevelView levelView, TextView textView, TextView textView2, TextView textView3) {
        this.root = constraintLayout;
        this.levelView = levelView;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.valueText = textView3;
    }

    /**
     * sdv_level is checked first, so a layout lacking it reports sdv_level even if the three
     * TextViews are also absent. The root is cast to ConstraintLayout only after all four children
     * are found.
     */
    public static LevelBinding bind(View view) {
        String str = "Missing required view with ID: ";
        int id = R.id.sdv_level;
        LevelView levelView = (LevelView) ViewBindings.findChildViewById(view, id);
        if (levelView != null) {
            id = R.id.tv_comment;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.tv_owner;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    id = R.id.tv_single_line;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView3 != null) {
                        return new LevelBinding((ConstraintLayout) view, levelView, textView, textView2, textView3);
                    }
                }
            }
        }
        throw new NullPointerException(str.concat(view.getResources().getResourceName(id)));
    }

    public static LevelBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static LevelBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated without attaching so the returned view is the layout root that bind expects;
        // attaching with a null viewGroup throws.
        View inflate = layoutInflater.inflate(R.layout.item_cm_normal, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
