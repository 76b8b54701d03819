/*
 * Binds the mlist_in_tips_video_invite layout: a LinearLayout root with two TextViews. inflate
 * creates the layout detached, attaches it if asked, and passes it to bind, which looks up both
 * children and throws a NullPointerException naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.teltario.fjsh.R;

public final class LinearTextBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * tvTipsText is passed as textView and becomes titleText; tvVideoInvite becomes subtitleText.
     */
    public LinearTextBinding(LinearLayout linearLayout, TextView textView, TextView textView2) {
        this.root = linearLayout;
        this.titleText = textView;
        this.subtitleText = textView2;
    }

    public static LinearTextBinding bind(View view) {
        String str = "Missing required view with ID: ";
        int id = R.id.tvTipsText;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.tvVideoInvite;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                // Reached only when both lookups succeed; the root is cast to LinearLayout, so a
                // different root type throws ClassCastException.
                return new LinearTextBinding((LinearLayout) view, textView, textView2);
            }
        }
        throw new NullPointerException(str.concat(view.getResources().getResourceName(id)));
    }

    public static LinearTextBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static LinearTextBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated with false so bind receives the layout root; attachToParent true with a null
        // viewGroup throws.
        View inflate = layoutInflater.inflate(R.layout.mlist_in_tips_video_invite, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}
