/*
 * Gives typed access to the views of the dialog_meet layout, whose root is a ConstraintLayout.
 * Either inflate variant builds the view tree and passes its root to bind. bind looks up ten
 * required child views by ID in a fixed order and builds the binding only when every one is found,
 * so a CardListBinding never holds a null view. If any ID is absent it throws NullPointerException
 * naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import com.teltario.fjsh.R;

public final class CardListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView iconImage;

    /**
     * Holds the plain View with ID v_click_area; bind applies no cast to it, so any view type in
     * the layout fits here.
     */
    @NonNull
    public final View topDivider;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * Holds the plain View with ID v_divider, also looked up without a cast.
     */
    @NonNull
    public final View bottomDivider;

    @NonNull
    public final TextView footnoteText;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Parameters follow bind's lookup order, not the field order. Four are TextViews, so a swap
     * among them is not a type error; direct callers must match positions exactly.
     */
    public CardListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentLayout, @NonNull ImageView iconImage,
            @NonNull CardView cardView, @NonNull RecyclerView recyclerView,
            @NonNull TextView titleText, @NonNull TextView subtitleText,
            @NonNull TextView captionText, @NonNull TextView footnoteText,
            @NonNull View topDivider, @NonNull View bottomDivider) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.cardView = cardView;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.footnoteText = footnoteText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardListBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attachment, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the layout's own root, which bind needs. A
        // non-null parent still supplies layout params for that root.
        View root = inflater.inflate(R.layout.dialog_meet, parent, false);
        // Attaching is done here, after inflation; passing true with a null parent reaches addView
        // on null and throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardListBinding bind(@NonNull View rootView) {
        // Each lookup first sets id to the ID being searched, so that on failure id names exactly
        // that view.
        int id;
        // The labelled block has no break: a null result at any level skips the deeper checks, and
        // control falls out of the block to the throw.
        missingId: {
            id = R.id.csl_bottom;
            // findChildViewById searches only the views below rootView, so the root itself never
            // matches. A match of the wrong type fails the cast with ClassCastException rather
            // than the message below.
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.csl_bottom);
            if (contentLayout != null) {
                id = R.id.iv_arrow;
                ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_arrow);
                if (iconImage != null) {
                    id = R.id.ll_sort;
                    CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, R.id.ll_sort);
                    if (cardView != null) {
                        id = R.id.rv;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rv);
                        if (recyclerView != null) {
                            id = R.id.tv_meet_title;
                            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_meet_title);
                            if (titleText != null) {
                                id = R.id.tv_sort;
                                TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_sort);
                                if (subtitleText != null) {
                                    id = R.id.tv_sort_intimacy;
                                    TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_sort_intimacy);
                                    if (captionText != null) {
                                        id = R.id.tv_sort_time;
                                        TextView footnoteText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_sort_time);
                                        if (footnoteText != null) {
                                            id = R.id.v_click_area;
                                            View topDivider = ViewBindings.findChildViewById(rootView, R.id.v_click_area);
                                            if (topDivider != null) {
                                                id = R.id.v_divider;
                                                View bottomDivider = ViewBindings.findChildViewById(rootView, R.id.v_divider);
                                                if (bottomDivider != null) {
                                                    // The root is cast to ConstraintLayout only after
                                                    // all ten lookups succeed; any other root type
                                                    // throws ClassCastException here.
                                                    return new CardListBinding((ConstraintLayout) rootView, contentLayout, iconImage, cardView, recyclerView, titleText, subtitleText, captionText, footnoteText, topDivider, bottomDivider);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if every view through tv_sort_intimacy exists but tv_sort_time does not, id
        // was last set to R.id.tv_sort_time and the message ends with its full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
