/*
 * Wraps R.layout.act_match_receive, whose root is itself the only bound view. bind casts the root
 * to ReceiveMatchView and stores that same object as both rootView and matchView, so no child
 * lookup happens.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teltario.fjsh.R;
import com.teltario.fjsh.ReceiveMatchView;

public final class ReceiveMatchBinding implements androidx.viewbinding.ViewBinding {
    public final ReceiveMatchView rootView;

    public final ReceiveMatchView matchView;

    public ReceiveMatchBinding(ReceiveMatchView rootView, ReceiveMatchView matchView) {
        this.rootView = rootView;
        this.matchView = matchView;
    }

    @Override
    public ReceiveMatchView getRoot() {
        return rootView;
    }

    public static ReceiveMatchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ReceiveMatchBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.act_match_receive, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ReceiveMatchBinding bind(View rootView) {
        // A null root fails here with a NullPointerException naming the argument. A root that is
        // not a ReceiveMatchView fails the cast below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        ReceiveMatchView view = (ReceiveMatchView) rootView;
        return new ReceiveMatchBinding(view, view);
    }
}
