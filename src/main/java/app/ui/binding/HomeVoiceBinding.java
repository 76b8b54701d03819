package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltario.fjsh.custom.HomeBigAvatarView;
import com.teltario.fjsh.voice.widget.CircleProgressBar;
import com.teltario.fjsh.voice.widget.ListenableViewFlipper;
import com.teltario.fjsh.voice.widget.ScriptBackgroundView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one inflated layout so callers reach them as typed, non-null fields instead
 * of looking them up by id. Every field is set once in the constructor and never reassigned. The
 * fields match the screen only while the hierarchy under rootView is the one that was bound.
 */
public final class HomeVoiceBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout avatarFrame;

    @NonNull
    public final HomeBigAvatarView bigAvatar;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final LinearLayout firstRow;

    @NonNull
    public final ListenableViewFlipper flipper;

    @NonNull
    public final LinearLayout fifthRow;

    @NonNull
    public final LinearLayout fourthRow;

    @NonNull
    public final LinearLayout footerRow;

    @NonNull
    public final FrameLayout progressFrame;

    @NonNull
    public final LinearLayout secondRow;

    @NonNull
    public final ImageView statusImage;

    @NonNull
    public final View placeholder;

    @NonNull
    public final CircleProgressBar progressBar;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    @NonNull
    public final LinearLayout sixthRow;

    @NonNull
    public final ScriptBackgroundView scriptBackground;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final LinearLayout thirdRow;

    @NonNull
    public final TextView tertiaryText;

    @NonNull
    public final TextView title;

    /**
     * Parameter order follows the lookup order in bind, not the field order. Several parameters
     * share a type (nine LinearLayouts, four TextViews), so swapping two arguments still compiles
     * but wires fields to the wrong views.
     */
    public HomeVoiceBinding(@NonNull FrameLayout rootView, @NonNull View placeholder,
            @NonNull LinearLayout container, @NonNull ScriptBackgroundView scriptBackground,
            @NonNull ScrollView scrollView, @NonNull TextView title,
            @NonNull HomeBigAvatarView bigAvatar, @NonNull FrameLayout avatarFrame,
            @NonNull LinearLayout firstRow, @NonNull LinearLayout secondRow,
            @NonNull LinearLayout thirdRow, @NonNull ListenableViewFlipper flipper,
            @NonNull LinearLayout fourthRow, @NonNull ImageView badgeImage,
            @NonNull LinearLayout fifthRow, @NonNull FrameLayout progressFrame,
            @NonNull ImageView statusImage, @NonNull LinearLayout sixthRow,
            @NonNull CircleProgressBar progressBar, @NonNull TextView primaryText,
            @NonNull TextView secondaryText, @NonNull TextView tertiaryText,
            @NonNull LinearLayout footerRow) {
        this.rootView = rootView;
        this.avatarFrame = avatarFrame;
        this.bigAvatar = bigAvatar;
        this.badgeImage = badgeImage;
        this.container = container;
        this.firstRow = firstRow;
        this.flipper = flipper;
        this.fifthRow = fifthRow;
        this.fourthRow = fourthRow;
        this.footerRow = footerRow;
        this.progressFrame = progressFrame;
        this.secondRow = secondRow;
        this.statusImage = statusImage;
        this.placeholder = placeholder;
        this.progressBar = progressBar;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.sixthRow = sixthRow;
        this.scriptBackground = scriptBackground;
        this.scrollView = scrollView;
        this.thirdRow = thirdRow;
        this.tertiaryText = tertiaryText;
        this.title = title;
    }

    /**
     * Returns the outermost view of the inflated layout, which is what callers add to a window or
     * parent.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so layout parameters declared on the root element are not applied
     * until the caller adds the root somewhere.
     */
    @NonNull
    public static HomeVoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeVoiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated with attachToRoot false so the returned view is the layout's own root
        // rather than the parent. Here parent only supplies layout parameters.
        View root = inflater.inflate(2131558490, parent, false);
        // Attaching is done by hand afterwards. When attachToParent is true, parent must be
        // non-null or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child under rootView. rootView must be a FrameLayout, and every child
     * must exist with the declared type. A child of the wrong type fails with ClassCastException
     * rather than the message below.
     */
    @NonNull
    public static HomeVoiceBinding bind(@NonNull View rootView) {
        int id;
        // Falling out of this block means some lookup returned null. id is updated before each
        // lookup, so it holds the id of the first missing view in this order. Only that one is
        // reported even if several are missing.
        missingId: {
            id = 2131362526;
            View placeholder = ViewBindings.findChildViewById(rootView, 2131362526);
            if (placeholder != null) {
                id = 2131363087;
                LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131363087);
                if (container != null) {
                    id = 2131363135;
                    ScriptBackgroundView scriptBackground = (ScriptBackgroundView) ViewBindings.findChildViewById(rootView, 2131363135);
                    if (scriptBackground != null) {
                        id = 2131363153;
                        ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, 2131363153);
                        if (scrollView != null) {
                            id = 2131363708;
                            TextView title = (TextView) ViewBindings.findChildViewById(rootView, 2131363708);
                            if (title != null) {
                                id = 2131363947;
                                HomeBigAvatarView bigAvatar = (HomeBigAvatarView) ViewBindings.findChildViewById(rootView, 2131363947);
                                if (bigAvatar != null) {
                                    id = 2131363948;
                                    FrameLayout avatarFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131363948);
                                    if (avatarFrame != null) {
                                        id = 2131363949;
                                        LinearLayout firstRow = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131363949);
                                        if (firstRow != null) {
                                            id = 2131363950;
                                            LinearLayout secondRow = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131363950);
                                            if (secondRow != null) {
                                                id = 2131363951;
                                                LinearLayout thirdRow = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131363951);
                                                if (thirdRow != null) {
                                                    id = 2131363954;
                                                    ListenableViewFlipper flipper = (ListenableViewFlipper) ViewBindings.findChildViewById(rootView, 2131363954);
                                                    if (flipper != null) {
                                                        id = 2131363955;
                                                        LinearLayout fourthRow = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131363955);
                                                        if (fourthRow != null) {
                                                            id = 2131363956;
                                                            ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(rootView, 2131363956);
                                                            if (badgeImage != null) {
                                                                id = 2131363957;
                                                                LinearLayout fifthRow = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131363957);
                                                                if (fifthRow != null) {
                                                                    id = 2131363958;
                                                                    FrameLayout progressFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131363958);
                                                                    if (progressFrame != null) {
                                                                        id = 2131363959;
                                                                        ImageView statusImage = (ImageView) ViewBindings.findChildViewById(rootView, 2131363959);
                                                                        if (statusImage != null) {
                                                                            id = 2131363960;
                                                                            LinearLayout sixthRow = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131363960);
                                                                            if (sixthRow != null) {
                                                                                id = 2131363961;
                                                                                CircleProgressBar progressBar = (CircleProgressBar) ViewBindings.findChildViewById(rootView, 2131363961);
                                                                                if (progressBar != null) {
                                                                                    id = 2131363962;
                                                                                    TextView primaryText = (TextView) ViewBindings.findChildViewById(rootView, 2131363962);
                                                                                    if (primaryText != null) {
                                                                                        id = 2131363963;
                                                                                        TextView secondaryText = (TextView) ViewBindings.findChildViewById(rootView, 2131363963);
                                                                                        if (secondaryText != null) {
                                                                                            id = 2131363965;
                                                                                            TextView tertiaryText = (TextView) ViewBindings.findChildViewById(rootView, 2131363965);
                                                                                            if (tertiaryText != null) {
                                                                                                id = 2131363966;
                                                                                                LinearLayout footerRow = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131363966);
                                                                                                if (footerRow != null) {
                                                                                                    // The argument order here must match the
                                                                                                    // constructor's parameter order exactly.
                                                                                                    return new HomeVoiceBinding((FrameLayout) rootView, placeholder, container, scriptBackground, scrollView, title, bigAvatar, avatarFrame, firstRow, secondRow, thirdRow, flipper, fourthRow, badgeImage, fifthRow, progressFrame, statusImage, sixthRow, progressBar, primaryText, secondaryText, tertiaryText, footerRow);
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id into its package:type/name form so the message names the
        // missing view. It throws Resources.NotFoundException if the id is unknown to rootView's
        // resources.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
