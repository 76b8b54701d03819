// Stand-in for SVGAPlayer-Android (com.github.yyued:SVGAPlayer-Android, JitPack only), which no registry serves:
// the view that plays an animation. A plain ImageView: playback is a ValueAnimator over the frames of the
// SVGADrawable it shows (nothing is drawn), reporting onStep/onRepeat, onPause when paused and onFinished when it
// ends or is stopped. With no animation loaded, a start finishes at once.
package com.opensource.svgaplayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.opensource.svgaplayer.utils.SVGARange;

public class SVGAImageView extends ImageView {
    /** Times to play; 0 plays forever. */
    private int loops;
    private boolean clearsAfterStop = true;
    public boolean mAutoPlay = true;
    private SVGACallback callback;
    private ValueAnimator mAnimator;
    private boolean animating;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public boolean getClearsAfterStop() {
        return clearsAfterStop;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        setVideoItem(videoItem, new SVGADynamicEntity());
    }

    public void setVideoItem(SVGAVideoEntity videoItem, SVGADynamicEntity dynamicItem) {
        setImageDrawable(videoItem == null ? null : new SVGADrawable(videoItem, dynamicItem));
        if (videoItem != null && mAutoPlay) {
            startAnimation();
        }
    }

    public void startAnimation() {
        startAnimation(null, false);
    }

    public void startAnimation(SVGARange range) {
        startAnimation(range, false);
    }

    public void startAnimation(SVGARange range, boolean reverse) {
        cancelSilently();
        Drawable drawable = getDrawable();
        SVGAVideoEntity video = drawable instanceof SVGADrawable ? ((SVGADrawable) drawable).getVideoItem() : null;
        if (video == null || video.getFrames() <= 0) {
            post(() -> {
                SVGACallback cb = callback;
                if (cb != null) {
                    cb.onFinished();
                }
            });
            return;
        }
        int first = range == null ? 0 : Math.max(0, Math.min(range.getLocation(), video.getFrames() - 1));
        int last = range == null ? video.getFrames() - 1
                : Math.max(first, Math.min(video.getFrames() - 1, range.getLocation() + range.getLength() - 1));
        int fps = video.getFPS() > 0 ? video.getFPS() : 20;
        int count = last - first + 1;
        ValueAnimator animator = reverse ? ValueAnimator.ofInt(last, first) : ValueAnimator.ofInt(first, last);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(count * 1000L / fps);
        animator.setRepeatCount(loops <= 0 ? ValueAnimator.INFINITE : loops - 1);
        animator.addUpdateListener(a -> {
            SVGACallback cb = callback;
            if (cb != null) {
                int frame = (Integer) a.getAnimatedValue();
                cb.onStep(frame, (frame + 1) / (double) video.getFrames());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                SVGACallback cb = callback;
                if (cb != null) {
                    cb.onRepeat();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mAnimator != animation) {
                    return;
                }
                mAnimator = null;
                animating = false;
                SVGACallback cb = callback;
                if (cb != null) {
                    cb.onFinished();
                }
            }
        });
        mAnimator = animator;
        animating = true;
        animator.start();
    }

    public void pauseAnimation() {
        if (mAnimator != null && animating) {
            mAnimator.pause();
            animating = false;
            SVGACallback cb = callback;
            if (cb != null) {
                cb.onPause();
            }
        }
    }

    public void stopAnimation() {
        stopAnimation(clearsAfterStop);
    }

    public void stopAnimation(boolean clear) {
        ValueAnimator animator = mAnimator;
        if (animator != null) {
            animator.cancel();
        }
        animating = false;
    }

    public void stepToFrame(int frame, boolean andPlay) {
        cancelSilently();
        if (andPlay) {
            Drawable drawable = getDrawable();
            SVGAVideoEntity video = drawable instanceof SVGADrawable ? ((SVGADrawable) drawable).getVideoItem() : null;
            startAnimation(video == null ? null : new SVGARange(frame, video.getFrames() - frame), false);
        }
    }

    /** Ends the current run without reporting it, as a new start or a seek replaces it. */
    private void cancelSilently() {
        ValueAnimator animator = mAnimator;
        mAnimator = null;
        animating = false;
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation(clearsAfterStop);
    }
}
