/*
 * Gives typed access to the frag_confession layout, whose root is a ConstraintLayout. inflate
 * creates the tree and hands its root to bind. bind looks up seven required children in turn and
 * builds the binding only if all exist; otherwise it throws NullPointerException with the first
 * missing ID's resource name.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.teltario.fjsh.R;
import com.teltario.fjsh.view.SoulMatchRefreshWithNoMoreDataFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class RefreshListBinding4 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * ConstraintLayout Group bound from ID group_empty. A Group applies its visibility to the
     * views it references.
     */
    @NonNull
    public final Group group;

    /**
     * ImageView bound from ID iv_empty.
     */
    @NonNull
    public final ImageView iconImage;

    /**
     * Custom refresh footer bound from ID srl_footer; the cast requires exactly this class or a
     * subclass in the layout.
     */
    @NonNull
    public final SoulMatchRefreshWithNoMoreDataFooter refreshFooter;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * SmartRefreshLayout bound from ID srl.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * TextView bound from ID tv_empty.
     */
    @NonNull
    public final TextView titleText;

    /**
     * TextView bound from ID tv_go_to_send_gift, the last lookup in bind.
     */
    @NonNull
    public final TextView subtitleText;

    /**
     * Parameters follow bind's lookup order; the two TextViews are adjacent, so direct callers
     * must keep their positions straight.
     */
    public RefreshListBinding4(@NonNull ConstraintLayout rootView,
            @NonNull Group group, @NonNull ImageView iconImage,
            @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull SoulMatchRefreshWithNoMoreDataFooter refreshFooter,
            @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.group = group;
        this.iconImage = iconImage;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.refreshFooter = refreshFooter;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RefreshListBinding4 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RefreshListBinding4 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout root is returned for bind; a given parent only
        // supplies layout params.
        View root = inflater.inflate(R.layout.frag_confession, parent, false);
        // Requires a non-null parent when true; otherwise addView is called on null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RefreshListBinding4 bind(@NonNull View rootView) {
        // Set before each lookup so that a failure reports the exact ID searched.
        int id;
        missingId: {
            id = R.id.group_empty;
            Group group = (Group) ViewBindings.findChildViewById(rootView, R.id.group_empty);
            if (group != null) {
                id = R.id.iv_empty;
                ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_empty);
                if (iconImage != null) {
                    id = R.id.rv;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rv);
                    if (recyclerView != null) {
                        id = R.id.srl;
                        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.srl);
                        if (refreshLayout != null) {
                            id = R.id.srl_footer;
                            SoulMatchRefreshWithNoMoreDataFooter refreshFooter = (SoulMatchRefreshWithNoMoreDataFooter) ViewBindings.findChildViewById(rootView, R.id.srl_footer);
                            if (refreshFooter != null) {
                                id = R.id.tv_empty;
                                TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_empty);
                                if (titleText != null) {
                                    id = R.id.tv_go_to_send_gift;
                                    TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_go_to_send_gift);
                                    if (subtitleText != null) {
                                        // The root cast runs only after all seven lookups succeed,
                                        // so a wrong root type shows up as ClassCastException.
                                        return new RefreshListBinding4((ConstraintLayout) rootView, group, iconImage, recyclerView, refreshLayout, refreshFooter, titleText, subtitleText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if srl is missing, id holds R.id.srl and the message ends with its full
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
