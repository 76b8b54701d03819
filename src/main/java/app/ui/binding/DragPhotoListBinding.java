/*
 * Binds the frag_user_album layout, whose root is a ParentView, to typed fields for its bar views,
 * upload button, guideline, tips text, empty view and recycler view. inflate creates the tree and
 * defers to bind, which looks up nine child ids in a fixed nested order. The binding is built only
 * when all nine lookups succeed; otherwise bind throws. The root view is stored twice, as root and
 * as dragContainer, so both fields refer to one object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.teltario.fjsh.R;
import com.teltario.fjsh.view.SmListEmptyView;
import com.teltario.fjsh.view.drag_photo.ParentView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DragPhotoListBinding implements ViewBinding {
    @NonNull
    public final ParentView root;
    /**
     * Field names here do not follow the ids: coverImage holds barBack and closeImage holds
     * barRightBtn, so check bind before relying on a name.
     */
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final View dividerView;
    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final Button actionButton;
    /**
     * The same instance as root: bind casts rootView for this field instead of looking up a child.
     */
    @NonNull
    public final ParentView dragContainer;
    /**
     * Bound to titleGuideline; a ConstraintLayout guideline only positions other views and draws
     * nothing itself.
     */
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final TextView emptyHintText;
    /**
     * emptyView is userInfoEmptyView and listView is userPhotoRecyclerView; emptyHintText is
     * tvUserPhotoTips.
     */
    @NonNull
    public final SmListEmptyView emptyView;
    @NonNull
    public final RecyclerView listView;

    public DragPhotoListBinding(@NonNull ParentView root, @NonNull ImageView coverImage, @NonNull View dividerView,
                                @NonNull ImageView closeImage, @NonNull TextView titleText, @NonNull Button actionButton,
                                @NonNull ParentView dragContainer, @NonNull Guideline guideline, @NonNull TextView emptyHintText,
                                @NonNull SmListEmptyView emptyView, @NonNull RecyclerView listView) {
        this.root = root;
        this.coverImage = coverImage;
        this.dividerView = dividerView;
        this.closeImage = closeImage;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.dragContainer = dragContainer;
        this.guideline = guideline;
        this.emptyHintText = emptyHintText;
        this.emptyView = emptyView;
        this.listView = listView;
    }

    @Override
    @NonNull
    public ParentView getRoot() {
        return root;
    }

    @NonNull
    public static DragPhotoListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no parent-derived layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DragPhotoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only; when attachToParent is true, addView is
        // called on it, so a null parent is not allowed in that case.
        View root = inflater.inflate(R.layout.frag_user_album, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DragPhotoListBinding bind(@NonNull View rootView) {
        // Each lookup first records its id, so if barTitle is missing the throw reports the
        // resource name ending in id/barTitle.
        int id = R.id.barBack;
        ImageView coverImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (coverImage != null) {
            id = R.id.barDivider;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView != null) {
                id = R.id.barRightBtn;
                ImageView closeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (closeImage != null) {
                    id = R.id.barTitle;
                    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        id = R.id.btnUploadPhoto;
                        Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
                        if (actionButton != null) {
                            // No lookup happens here, so id still holds btnUploadPhoto; a root
                            // that is not a ParentView fails this cast with ClassCastException
                            // rather than the missing-view message.
                            ParentView dragContainer = (ParentView) rootView;
                            id = R.id.titleGuideline;
                            Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
                            if (guideline != null) {
                                id = R.id.tvUserPhotoTips;
                                TextView emptyHintText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (emptyHintText != null) {
                                    id = R.id.userInfoEmptyView;
                                    SmListEmptyView emptyView = (SmListEmptyView) ViewBindings.findChildViewById(rootView, id);
                                    if (emptyView != null) {
                                        id = R.id.userPhotoRecyclerView;
                                        RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                        if (listView != null) {
                                            // Reached only after every nested null check has
                                            // passed; rootView is cast again for the root
                                            // argument.
                                            return new DragPhotoListBinding((ParentView) rootView, coverImage, dividerView, closeImage, titleText, actionButton, dragContainer, guideline, emptyHintText, emptyView, listView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first null lookup; getResourceName turns the recorded integer id into a
        // readable package:id/entry name for the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
