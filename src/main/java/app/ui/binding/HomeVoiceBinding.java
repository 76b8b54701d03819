/*
 * Gives typed access to the views of the act_voice layout, whose root is a FrameLayout. inflate
 * builds the tree and passes its root to bind. bind resolves twenty-two required descendants one
 * after another by ID and constructs the binding only when all are present. The first absent ID
 * stops the chain and raises NullPointerException naming that ID. After construction every field
 * is final, and the only behaviour left is getRoot returning the FrameLayout.
 */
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

import com.teltario.fjsh.R;
import com.teltario.fjsh.custom.HomeBigAvatarView;
import com.teltario.fjsh.voice.widget.CircleProgressBar;
import com.teltario.fjsh.voice.widget.ListenableViewFlipper;
import com.teltario.fjsh.voice.widget.ScriptBackgroundView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class HomeVoiceBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * FrameLayout bound from ID voice_back.
     */
    @NonNull
    public final FrameLayout avatarFrame;

    /**
     * HomeBigAvatarView bound from ID voice_avatar. The cast in bind requires the layout to
     * declare this class or a subclass there.
     */
    @NonNull
    public final HomeBigAvatarView bigAvatar;

    /**
     * ImageView bound from ID voice_publish.
     */
    @NonNull
    public final ImageView badgeImage;

    /**
     * LinearLayout bound from ID recordExample, the second lookup in bind.
     */
    @NonNull
    public final LinearLayout container;

    /**
     * LinearLayout bound from ID voice_back_record.
     */
    @NonNull
    public final LinearLayout firstRow;

    /**
     * ListenableViewFlipper bound from ID voice_navigator.
     */
    @NonNull
    public final ListenableViewFlipper flipper;

    /**
     * LinearLayout bound from ID voice_random_btn.
     */
    @NonNull
    public final LinearLayout fifthRow;

    /**
     * LinearLayout bound from ID voice_preview.
     */
    @NonNull
    public final LinearLayout fourthRow;

    /**
     * LinearLayout bound from ID voice_select_btn. It is the last lookup, so its absence is
     * reported only when the other twenty-one views are found.
     */
    @NonNull
    public final LinearLayout footerRow;

    /**
     * FrameLayout bound from ID voice_record.
     */
    @NonNull
    public final FrameLayout progressFrame;

    /**
     * LinearLayout bound from ID voice_change_background.
     */
    @NonNull
    public final LinearLayout secondRow;

    /**
     * ImageView bound from ID voice_record_btn.
     */
    @NonNull
    public final ImageView statusImage;

    /**
     * Plain View bound from ID horizontal_line with no cast. It is looked up first, so a layout
     * lacking it reports horizontal_line whatever else is missing.
     */
    @NonNull
    public final View placeholder;

    /**
     * Bound from ID voice_recording_btn. This is the voice widget CircleProgressBar imported here,
     * a different class from the CircleProgressBar that ProgressItemBinding imports.
     */
    @NonNull
    public final CircleProgressBar progressBar;

    /**
     * TextView bound from ID voice_recording_duration.
     */
    @NonNull
    public final TextView primaryText;

    /**
     * TextView bound from ID voice_recording_duration_max.
     */
    @NonNull
    public final TextView secondaryText;

    /**
     * LinearLayout bound from ID voice_recording.
     */
    @NonNull
    public final LinearLayout sixthRow;

    /**
     * ScriptBackgroundView bound from ID script_background.
     */
    @NonNull
    public final ScriptBackgroundView scriptBackground;

    /**
     * ScrollView bound from ID scroll_view_voice_example.
     */
    @NonNull
    public final ScrollView scrollView;

    /**
     * LinearLayout bound from ID voice_change_volume.
     */
    @NonNull
    public final LinearLayout thirdRow;

    /**
     * TextView bound from ID voice_scenario.
     */
    @NonNull
    public final TextView tertiaryText;

    /**
     * TextView bound from ID tv_quick_voice_scenario.
     */
    @NonNull
    public final TextView title;

    /**
     * Parameters follow bind's lookup order, not field order. Eight of them are LinearLayouts and
     * four are TextViews, so a positional swap is not a type error; direct callers must match
     * positions exactly.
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

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeVoiceBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root FrameLayout carries no layout
        // params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeVoiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root itself, which bind later
        // casts to FrameLayout.
        View root = inflater.inflate(R.layout.act_voice, parent, false);
        // Attachment happens only after inflation. A true flag with a null parent throws
        // NullPointerException from addView before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeVoiceBinding bind(@NonNull View rootView) {
        // Each step stores the ID it is about to search, so when a lookup fails this variable
        // names exactly that view.
        int id;
        // The labelled block is never broken out of explicitly; a null at any depth skips the
        // remaining nested checks and falls through to the throw.
        missingId: {
            id = R.id.horizontal_line;
            // findChildViewById searches only below rootView, never rootView itself. A found view
            // of the wrong class fails its cast with ClassCastException instead of the
            // missing-view message.
            View placeholder = ViewBindings.findChildViewById(rootView, R.id.horizontal_line);
            if (placeholder != null) {
                id = R.id.recordExample;
                LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.recordExample);
                if (container != null) {
                    id = R.id.script_background;
                    ScriptBackgroundView scriptBackground = (ScriptBackgroundView) ViewBindings.findChildViewById(rootView, R.id.script_background);
                    if (scriptBackground != null) {
                        id = R.id.scroll_view_voice_example;
                        ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, R.id.scroll_view_voice_example);
                        if (scrollView != null) {
                            id = R.id.tv_quick_voice_scenario;
                            TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_quick_voice_scenario);
                            if (title != null) {
                                id = R.id.voice_avatar;
                                HomeBigAvatarView bigAvatar = (HomeBigAvatarView) ViewBindings.findChildViewById(rootView, R.id.voice_avatar);
                                if (bigAvatar != null) {
                                    id = R.id.voice_back;
                                    FrameLayout avatarFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.voice_back);
                                    if (avatarFrame != null) {
                                        id = R.id.voice_back_record;
                                        LinearLayout firstRow = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.voice_back_record);
                                        if (firstRow != null) {
                                            id = R.id.voice_change_background;
                                            LinearLayout secondRow = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.voice_change_background);
                                            if (secondRow != null) {
                                                id = R.id.voice_change_volume;
                                                LinearLayout thirdRow = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.voice_change_volume);
                                                if (thirdRow != null) {
                                                    id = R.id.voice_navigator;
                                                    ListenableViewFlipper flipper = (ListenableViewFlipper) ViewBindings.findChildViewById(rootView, R.id.voice_navigator);
                                                    if (flipper != null) {
                                                        id = R.id.voice_preview;
                                                        LinearLayout fourthRow = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.voice_preview);
                                                        if (fourthRow != null) {
                                                            id = R.id.voice_publish;
                                                            ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.voice_publish);
                                                            if (badgeImage != null) {
                                                                id = R.id.voice_random_btn;
                                                                LinearLayout fifthRow = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.voice_random_btn);
                                                                if (fifthRow != null) {
                                                                    id = R.id.voice_record;
                                                                    FrameLayout progressFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.voice_record);
                                                                    if (progressFrame != null) {
                                                                        id = R.id.voice_record_btn;
                                                                        ImageView statusImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.voice_record_btn);
                                                                        if (statusImage != null) {
                                                                            id = R.id.voice_recording;
                                                                            LinearLayout sixthRow = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.voice_recording);
                                                                            if (sixthRow != null) {
                                                                                id = R.id.voice_recording_btn;
                                                                                CircleProgressBar progressBar = (CircleProgressBar) ViewBindings.findChildViewById(rootView, R.id.voice_recording_btn);
                                                                                if (progressBar != null) {
                                                                                    id = R.id.voice_recording_duration;
                                                                                    TextView primaryText = (TextView) ViewBindings.findChildViewById(rootView, R.id.voice_recording_duration);
                                                                                    if (primaryText != null) {
                                                                                        id = R.id.voice_recording_duration_max;
                                                                                        TextView secondaryText = (TextView) ViewBindings.findChildViewById(rootView, R.id.voice_recording_duration_max);
                                                                                        if (secondaryText != null) {
                                                                                            id = R.id.voice_scenario;
                                                                                            TextView tertiaryText = (TextView) ViewBindings.findChildViewById(rootView, R.id.voice_scenario);
                                                                                            if (tertiaryText != null) {
                                                                                                id = R.id.voice_select_btn;
                                                                                                LinearLayout footerRow = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.voice_select_btn);
                                                                                                if (footerRow != null) {
                                                                                                    // Reached only when all twenty-two lookups succeed.
                                                                                                    // The root cast happens here last, so a root that is
                                                                                                    // not a FrameLayout throws ClassCastException.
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
        // For example, if voice_recording_duration_max is missing, every earlier lookup succeeded,
        // id was last set to R.id.voice_recording_duration_max, and the message ends with that
        // resource's full name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
