/*
 * Gives typed access to the fifteen required child views of the item_timeline_falls layout, whose
 * root is a FrameLayout. inflate builds the tree and hands its root to bind. bind resolves the
 * children by ID in a fixed order and builds the binding only when all are found. The first absent
 * ID stops the chain and produces a NullPointerException naming it. All fields are final and set
 * once, so the binding can be kept as long as the item view lives.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltario.fjsh.R;
import com.teltario.fjsh.view.NoScrollGridView;
import com.quavatro.ingkee.base.ui.stateful.view.StatefulImageView;
import com.quavatro.ingkee.base.ui.stateful.view.StatefulImgTextView;
import com.quavatro.ingkee.common.widget.view.ExpandableTextView;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;
import com.opensource.svgaplayer.SVGAImageView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ProfileDetailBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * SafetySimpleDraweeView bound from ID head_view.
     */
    @NonNull
    public final SafetySimpleDraweeView avatarImage;

    /**
     * SafetySimpleDraweeView bound from ID sdv_single. It shares its type with avatarImage, so a
     * swap of the two in the constructor is not a type error.
     */
    @NonNull
    public final SafetySimpleDraweeView bannerImage;

    /**
     * FrameLayout bound from ID fl_media.
     */
    @NonNull
    public final FrameLayout photoFrame;

    /**
     * NoScrollGridView bound from ID gv_multiple.
     */
    @NonNull
    public final NoScrollGridView photoGrid;

    /**
     * ImageView bound from ID iv_like.
     */
    @NonNull
    public final ImageView genderIcon;

    /**
     * TextView bound from ID tv_like.
     */
    @NonNull
    public final TextView followText;

    /**
     * ExpandableTextView bound from ID tv_content.
     */
    @NonNull
    public final ExpandableTextView introText;

    /**
     * LinearLayout bound from ID infoLayout.
     */
    @NonNull
    public final LinearLayout infoLayout;

    /**
     * LinearLayout bound from ID likeView.
     */
    @NonNull
    public final LinearLayout tagLayout;

    /**
     * TextView bound from ID tagInfoTv.
     */
    @NonNull
    public final TextView idText;

    /**
     * SVGAImageView bound from ID sdv_like_anim.
     */
    @NonNull
    public final SVGAImageView svgaImage;

    /**
     * TextView bound from ID tv_name, the last lookup in bind.
     */
    @NonNull
    public final TextView fansText;

    /**
     * ImageView bound from ID iv_video_tag.
     */
    @NonNull
    public final ImageView levelIcon;

    /**
     * StatefulImageView bound from ID tlTeaseOrChatView.
     */
    @NonNull
    public final StatefulImageView moodImage;

    /**
     * StatefulImgTextView bound from ID ageGenderView, the first lookup in bind. A layout lacking
     * it reports ageGenderView regardless of other gaps.
     */
    @NonNull
    public final StatefulImgTextView nameText;

    /**
     * Parameters follow bind's lookup order, not field order. Several share a type (three
     * TextViews, two ImageViews, two LinearLayouts, two drawee views), so callers must match
     * positions exactly.
     */
    public ProfileDetailBinding(@NonNull FrameLayout rootView,
            @NonNull StatefulImgTextView nameText, @NonNull FrameLayout photoFrame,
            @NonNull NoScrollGridView photoGrid, @NonNull SafetySimpleDraweeView avatarImage,
            @NonNull LinearLayout infoLayout, @NonNull ImageView genderIcon,
            @NonNull ImageView levelIcon, @NonNull LinearLayout tagLayout,
            @NonNull SVGAImageView svgaImage, @NonNull SafetySimpleDraweeView bannerImage,
            @NonNull TextView idText, @NonNull StatefulImageView moodImage,
            @NonNull ExpandableTextView introText, @NonNull TextView followText,
            @NonNull TextView fansText) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.bannerImage = bannerImage;
        this.photoFrame = photoFrame;
        this.photoGrid = photoGrid;
        this.genderIcon = genderIcon;
        this.followText = followText;
        this.introText = introText;
        this.infoLayout = infoLayout;
        this.tagLayout = tagLayout;
        this.idText = idText;
        this.svgaImage = svgaImage;
        this.fansText = fansText;
        this.levelIcon = levelIcon;
        this.moodImage = moodImage;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the root receives no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout root, not the parent, is returned and passed to
        // bind.
        View root = inflater.inflate(R.layout.item_timeline_falls, parent, false);
        // True with a null parent reaches addView on null and throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileDetailBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, which the final throw turns into a resource
        // name.
        int id;
        missingId: {
            id = R.id.ageGenderView;
            // findChildViewById searches only below rootView. A view of an unexpected class under
            // this ID throws ClassCastException here, not the missing-view exception.
            StatefulImgTextView nameText = (StatefulImgTextView) ViewBindings.findChildViewById(rootView, R.id.ageGenderView);
            if (nameText != null) {
                id = R.id.fl_media;
                FrameLayout photoFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.fl_media);
                if (photoFrame != null) {
                    id = R.id.gv_multiple;
                    NoScrollGridView photoGrid = (NoScrollGridView) ViewBindings.findChildViewById(rootView, R.id.gv_multiple);
                    if (photoGrid != null) {
                        id = R.id.head_view;
                        SafetySimpleDraweeView avatarImage = (SafetySimpleDraweeView) ViewBindings.findChildViewById(rootView, R.id.head_view);
                        if (avatarImage != null) {
                            id = R.id.infoLayout;
                            LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.infoLayout);
                            if (infoLayout != null) {
                                id = R.id.iv_like;
                                ImageView genderIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_like);
                                if (genderIcon != null) {
                                    id = R.id.iv_video_tag;
                                    ImageView levelIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_video_tag);
                                    if (levelIcon != null) {
                                        id = R.id.likeView;
                                        LinearLayout tagLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.likeView);
                                        if (tagLayout != null) {
                                            id = R.id.sdv_like_anim;
                                            SVGAImageView svgaImage = (SVGAImageView) ViewBindings.findChildViewById(rootView, R.id.sdv_like_anim);
                                            if (svgaImage != null) {
                                                id = R.id.sdv_single;
                                                SafetySimpleDraweeView bannerImage = (SafetySimpleDraweeView) ViewBindings.findChildViewById(rootView, R.id.sdv_single);
                                                if (bannerImage != null) {
                                                    id = R.id.tagInfoTv;
                                                    TextView idText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tagInfoTv);
                                                    if (idText != null) {
                                                        id = R.id.tlTeaseOrChatView;
                                                        StatefulImageView moodImage = (StatefulImageView) ViewBindings.findChildViewById(rootView, R.id.tlTeaseOrChatView);
                                                        if (moodImage != null) {
                                                            id = R.id.tv_content;
                                                            ExpandableTextView introText = (ExpandableTextView) ViewBindings.findChildViewById(rootView, R.id.tv_content);
                                                            if (introText != null) {
                                                                id = R.id.tv_like;
                                                                TextView followText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_like);
                                                                if (followText != null) {
                                                                    id = R.id.tv_name;
                                                                    TextView fansText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_name);
                                                                    if (fansText != null) {
                                                                        // Built only after all fifteen lookups succeed. The
                                                                        // root cast comes last, so a non-FrameLayout root
                                                                        // throws ClassCastException at this point.
                                                                        return new ProfileDetailBinding((FrameLayout) rootView, nameText, photoFrame, photoGrid, avatarImage, infoLayout, genderIcon, levelIcon, tagLayout, svgaImage, bannerImage, idText, moodImage, introText, followText, fansText);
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
                        }
                    }
                }
            }
        }
        // For example, with everything present except tv_content, id was last set to
        // R.id.tv_content and the message ends with that resource's full name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
