/*
 * Binds the item_cm_tip layout, whose root is itself a TextView with no children to look up. bind
 * casts the root and stores it in both fields, and getRoot returns it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import com.teltario.fjsh.R;

public final class SingleTextBinding implements ViewBinding {
    public final TextView primaryText;
    public final TextView secondaryText;

    /**
     * bind passes the same view twice, so primaryText and secondaryText refer to one TextView.
     */
    public SingleTextBinding(TextView textView, TextView textView2) {
        this.primaryText = textView;
        this.secondaryText = textView2;
    }

    /**
     * Unlike the other bindings there is no id lookup. A null view throws NullPointerException
     * with message "rootView", and a view that is not a TextView throws ClassCastException.
     */
    public static SingleTextBinding bind(View view) {
        if (view != null) {
            TextView textView = (TextView) view;
            return new SingleTextBinding(textView, textView);
        }
        throw new NullPointerException("rootView");
    }

    public static SingleTextBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static SingleTextBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_cm_tip, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns primaryText, which is the root because bind passed the root as both arguments.
     */
    @Override
    public TextView getRoot() {
        return this.primaryText;
    }
}
