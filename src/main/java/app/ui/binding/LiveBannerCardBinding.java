/*
 * Gives typed access to the views of the item_live_rec layout, which must contain the nine
 * children that bind checks for. Callers either inflate through one of the two inflate methods,
 * which both end in bind, or pass an existing view straight to bind. The root must be a
 * ConstraintLayout. The binding object holds nothing beyond its final view references.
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

import com.teltario.fjsh.R;
import com.teltario.fjsh.live.recommend.LiveBannerView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LiveBannerCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    /**
     * Custom LiveBannerView found under banner_view.
     */
    @NonNull
    public final LiveBannerView bannerView;
    /**
     * Bound to group_user; a ConstraintLayout Group sets the visibility and elevation of the views
     * it references, so changing it affects several children at once.
     */
    @NonNull
    public final Group contentGroup;
    /**
     * coverImage is the drawee view iv_charm_icon, while iconImage is the plain ImageView iv_mask.
     */
    @NonNull
    public final SimpleDraweeView coverImage;
    @NonNull
    public final ImageView iconImage;
    /**
     * Bound to sdv_head; its type is enforced only by the cast in bind.
     */
    @NonNull
    public final SafetySimpleDraweeView photoImage;
    /**
     * The four text fields map, in declaration order, to tv_charm, tv_location, tv_popular and
     * tv_title.
     */
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView countText;

    public LiveBannerCardBinding(@NonNull ConstraintLayout root, @NonNull LiveBannerView bannerView,
                                 @NonNull Group contentGroup, @NonNull SimpleDraweeView coverImage,
                                 @NonNull ImageView iconImage, @NonNull SafetySimpleDraweeView photoImage,
                                 @NonNull TextView titleText, @NonNull TextView subtitleText,
                                 @NonNull TextView priceText, @NonNull TextView countText) {
        this.root = root;
        this.bannerView = bannerView;
        this.contentGroup = contentGroup;
        this.coverImage = coverImage;
        this.iconImage = iconImage;
        this.photoImage = photoImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.countText = countText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static LiveBannerCardBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the returned root is detached and has no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveBannerCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; the manual addView below requires a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_live_rec, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveBannerCardBinding bind(@NonNull View rootView) {
        // The nested ifs form a chain: each lookup runs only after the previous one succeeds, so
        // one missing id is reported, never a list.
        int id = R.id.banner_view;
        LiveBannerView bannerView = (LiveBannerView) ViewBindings.findChildViewById(rootView, id);
        if (bannerView != null) {
            id = R.id.group_user;
            Group contentGroup = (Group) ViewBindings.findChildViewById(rootView, id);
            if (contentGroup != null) {
                id = R.id.iv_charm_icon;
                SimpleDraweeView coverImage = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
                if (coverImage != null) {
                    id = R.id.iv_mask;
                    ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (iconImage != null) {
                        id = R.id.sdv_head;
                        // A view of another type under sdv_head fails this cast with
                        // ClassCastException, not with the missing-view exception.
                        SafetySimpleDraweeView photoImage = (SafetySimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
                        if (photoImage != null) {
                            id = R.id.tv_charm;
                            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (titleText != null) {
                                id = R.id.tv_location;
                                TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (subtitleText != null) {
                                    id = R.id.tv_popular;
                                    TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (priceText != null) {
                                        id = R.id.tv_title;
                                        TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (countText != null) {
                                            // Reached only after all nine lookups returned
                                            // non-null.
                                            return new LiveBannerCardBinding((ConstraintLayout) rootView, bannerView, contentGroup, coverImage, iconImage, photoImage, titleText, subtitleText, priceText, countText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message carries the full resource name of the recorded id, for example one ending in
        // id/tv_popular when that view is absent.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
