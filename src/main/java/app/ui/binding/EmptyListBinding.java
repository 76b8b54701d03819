/*
 * Binds the frag_user_timeline layout. inflate creates the tree, and bind resolves six required
 * children by ID, one after another, throwing NullPointerException with the resource name of the
 * first one absent. The views and the ConstraintLayout root sit in final fields that are set once
 * by the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.teltario.fjsh.R;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.teltario.fjsh.view.SmListEmptyView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class EmptyListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBack;

    /**
     * Holds the view with ID empty_view, cast to SmListEmptyView. If the layout declares another
     * type under that ID, bind throws ClassCastException.
     */
    @NonNull
    public final SmListEmptyView emptyView;

    @NonNull
    public final FrameLayout flAdd;

    /**
     * Holds the plain View with ID v_divider; it is the last lookup, so it is reported missing
     * only after the other five are found.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvTitle;

    /**
     * Parameter order matches bind's lookup order, not the order the fields are declared in.
     */
    public EmptyListBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flAdd, @NonNull SmListEmptyView emptyView,
            @NonNull ImageView ivBack, @NonNull RecyclerView recyclerView,
            @NonNull TextView tvTitle, @NonNull View divider) {
        this.rootView = rootView;
        this.flAdd = flAdd;
        this.emptyView = emptyView;
        this.ivBack = ivBack;
        this.recyclerView = recyclerView;
        this.tvTitle = tvTitle;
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
        // attachToRoot is false so the returned view is the layout root that bind casts. A given
        // parent only contributes layout params.
        View root = inflater.inflate(R.layout.frag_user_timeline, parent, false);
        // Attaching is manual and needs a non-null parent; true with null throws
        // NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmptyListBinding bind(@NonNull View rootView) {
        // Always holds the ID currently being looked up, so the exception message can name the
        // view that was absent.
        int id;
        missingId: {
            id = R.id.fl_add;
            FrameLayout flAdd = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flAdd != null) {
                id = R.id.empty_view;
                SmListEmptyView emptyView = (SmListEmptyView) ViewBindings.findChildViewById(rootView, R.id.empty_view);
                if (emptyView != null) {
                    id = R.id.iv_back;
                    ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_back);
                    if (ivBack != null) {
                        id = R.id.rv;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rv);
                        if (recyclerView != null) {
                            id = R.id.tv_title;
                            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
                            if (tvTitle != null) {
                                id = R.id.v_divider;
                                View divider = ViewBindings.findChildViewById(rootView, R.id.v_divider);
                                if (divider != null) {
                                    // The root cast comes last, so a non-ConstraintLayout root
                                    // surfaces as ClassCastException after every child lookup has
                                    // succeeded.
                                    return new EmptyListBinding((ConstraintLayout) rootView, flAdd, emptyView, ivBack, recyclerView, tvTitle, divider);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null. For example, a missing iv_back leaves id at
        // R.id.iv_back, and the message ends with its package:type/entry resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
