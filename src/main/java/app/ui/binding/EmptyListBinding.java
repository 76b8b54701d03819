package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.teltario.fjsh.view.SmListEmptyView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Typed holder for a layout with a list, an empty-state view and a divider. The root must be a
 * ConstraintLayout.
 */
public final class EmptyListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView actionImage;

    @NonNull
    public final SmListEmptyView emptyView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final View divider;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView messageText;

    /**
     * iconImage and actionImage are both ImageViews, so their order must match bind's arguments or
     * the two are silently swapped.
     */
    public EmptyListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView iconImage, @NonNull SmListEmptyView emptyView,
            @NonNull ImageView actionImage, @NonNull RecyclerView recyclerView,
            @NonNull TextView messageText, @NonNull View divider) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.emptyView = emptyView;
        this.actionImage = actionImage;
        this.recyclerView = recyclerView;
        this.messageText = messageText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmptyListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflate plus a manual addView. A null parent with attachToParent true throws
        // NullPointerException.
        View root = inflater.inflate(2131558648, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmptyListBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so the exception names the first required view that is
        // absent.
        missingId: {
            id = 2131362106;
            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, 2131362106);
            if (iconImage != null) {
                id = 2131362248;
                SmListEmptyView emptyView = (SmListEmptyView) ViewBindings.findChildViewById(rootView, 2131362248);
                if (emptyView != null) {
                    id = 2131362630;
                    ImageView actionImage = (ImageView) ViewBindings.findChildViewById(rootView, 2131362630);
                    if (actionImage != null) {
                        id = 2131363122;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131363122);
                        if (recyclerView != null) {
                            id = 2131363765;
                            TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, 2131363765);
                            if (messageText != null) {
                                id = 2131363887;
                                // Plain View lookup, so any view type under this id is accepted.
                                View divider = ViewBindings.findChildViewById(rootView, 2131363887);
                                if (divider != null) {
                                    return new EmptyListBinding((ConstraintLayout) rootView, iconImage, emptyView, actionImage, recyclerView, messageText, divider);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
