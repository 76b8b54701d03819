/*
 * Draws a voice-recording guide over the current activity. show adds a clickable overlay to the
 * window's decor view and places this layer at its bottom, and hide removes both. While the guide
 * is shown, updateCountdown writes the seconds and switches to an active look once the maximum
 * length is reached. setIsCanceling swaps the hint text and the cancel styling. Each show resets
 * the reached flag and the colors.
 */
package com.teltario.fjsh.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltario.fjsh.R;
import com.teltario.fjsh.base.AppStateComponent;

import androidx.core.content.ContextCompat;

public class VoiceGuideLayer extends LinearLayout {

    public int normalColor;
    public int activeColor;
    public boolean maxReached;
    /**
     * The maximum length in milliseconds, compared with seconds * 1000; if left at 0, the first
     * countdown update already counts as reached.
     */
    public long maxVoiceLength;
    public ValueAnimator animator;
    public VoiceIconBackground pulseEffect;
    public VoiceCountBackground textEffect;
    public ImageView icon;
    public TextView countText;
    public TextView cancelText;
    public ConstraintLayout overlay;

    public VoiceGuideLayer(Context context) {
        super(context);
        init(context, null);
    }

    public VoiceGuideLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public VoiceGuideLayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Setting this empty handler makes the overlay clickable, so taps that reach it stop there.
     */
    public static void onOverlayClick(View v) {
    }

    public final void attachTo(ConstraintLayout overlay, ConstraintLayout.LayoutParams layoutParams) {
        this.overlay = overlay;
        // Exceptions from addView are discarded here, whereas detach prints them.
        try {
            overlay.addView(this, layoutParams);
        } catch (Exception e) {
        }
    }

    public final void detach() {
        if (overlay == null) {
            return;
        }
        try {
            overlay.removeView(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.voice_layer, this);
        setOrientation(LinearLayout.VERTICAL);

        normalColor = ContextCompat.getColor(getContext(), R.color.color_ffffff_50);
        activeColor = ContextCompat.getColor(getContext(), R.color.white);

        icon = findViewById(R.id.icon);
        countText = findViewById(R.id.count_text);
        cancelText = findViewById(R.id.cancel_text);

        // Both background effects get the same two colors; the count text starts in the normal
        // color.
        pulseEffect = new VoiceIconBackground(normalColor, activeColor);
        icon.setBackground(pulseEffect);

        textEffect = new VoiceCountBackground(normalColor, activeColor);
        countText.setBackground(textEffect);
        countText.setTextColor(normalColor);
    }

    public void updateCountdown(int second) {
        countText.setText(getContext().getString(R.string.countdown, second));
        // Fires only once until reset: with a 60000 ms limit, second 59 gives 59000 and keeps the
        // normal look, while second 60 gives 60000 and switches to the active one.
        if (!maxReached && second * 1000L >= maxVoiceLength) {
            maxReached = true;
            pulseEffect.setMaxReached(true);
            textEffect.setMaxReached(true);
            countText.setTextColor(activeColor);
        }
    }

    public final void reset() {
        pulseEffect.reset();
        textEffect.reset();
        icon.setTranslationY(0);
        countText.setTextColor(normalColor);
        maxReached = false;
    }

    public void show(Activity activity) {
        // The reset runs before the window check, so state is cleared even when nothing ends up
        // shown.
        reset();
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }

        if (overlay == null) {
            overlay = new ConstraintLayout(getContext());
        }
        overlay.setOnClickListener(VoiceGuideLayer::onOverlayClick);

        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
        );

        // Pins the layer to the overlay's bottom edge at full width, with a height that wraps its
        // content.
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;

        ViewGroup decorView = (ViewGroup) window.getDecorView();
        decorView.addView(overlay);
        attachTo(overlay, layoutParams);
    }

    public void hide() {
        if (animator != null) {
            animator.cancel();
        }

        // Uses the activity held by AppStateComponent, not the one passed to show; the overlay
        // stays referenced and is reused on the next show.
        Window window = AppStateComponent.instance.getCurrentActivity().getWindow();
        ViewGroup decorView = (ViewGroup) window.getDecorView();
        decorView.removeView(overlay);
        detach();
    }

    public void setIsCanceling(boolean is) {
        // The hint text is updated on every call, even when the rest is skipped below.
        cancelText.setText(is ? R.string.feed_chat_release_to_cancel : R.string.feed_chat_slide_to_cancel);

        // Once the limit is reached, leaving cancel mode keeps the active styling instead of going
        // back to the normal colors.
        if (!is && maxReached) {
            return;
        }

        pulseEffect.setCanceling(is);
        textEffect.setCanceling(is);
        countText.setTextColor(is || maxReached ? activeColor : normalColor);
    }

    public void setMaxVoiceLength(long maxVoiceLength) {
        this.maxVoiceLength = maxVoiceLength;
    }
}
