/*
 * Extends the Fresco drawee view so that images are requested at the view's size. Http and https
 * URIs are rewritten through ImageUrlBuilder with a target width and height, and file URIs get
 * decode resize options. The size mode and target size come from XML attributes, from
 * setTargetSize, or from the measured or layout size. setImageURI stores the URI and caller
 * context, which onSizeChanged reuses to re-request the image when the size changes in keep-aspect
 * mode, and onDraw logs exceptions thrown while drawing instead of letting them propagate.
 */
package com.quavatro.ingkee.fresco.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Size;
import android.view.ViewGroup;

import com.facebook.drawee.drawable.ForwardingDrawable;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.teltario.fjsh.R;
import com.quavatro.ingkee.mechanism.image.ImageUrlBuilder;

import logging.Logger2;

public class SafetySimpleDraweeView extends SimpleDraweeView {
    private static final int ADJUST_MODE_DEFAULT = 0;
    private static final int ADJUST_MODE_EXACTLY = 1;
    private static final int ADJUST_MODE_KEEP_ASPECT = 2;
    public Uri imageUri;
    public Object callerContext;
    /**
     * Starts in KEEP_ASPECT mode; XML attributes or setTargetSize can switch it to DEFAULT or
     * EXACTLY.
     */
    public int sizeMode = ADJUST_MODE_KEEP_ASPECT;
    /**
     * 1 selects the masked proxy URL, 2 turns the proxy's &c=0 into &c=1, and any other value uses
     * the plain proxy URL.
     */
    public int adjustType = 0;
    /**
     * -1 means no target size yet; resizing only uses a target when both sides are above zero.
     */
    public int targetWidth = -1;
    public int targetHeight = -1;

    public SafetySimpleDraweeView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public SafetySimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public SafetySimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // The mode still holds its field default here, so the target is seeded from getSize
            // before the attributes are read; that size can be 0 or negative, which later code
            // treats as no target.
            if (this.sizeMode == ADJUST_MODE_KEEP_ASPECT) {
                Size size = getSize();
                this.targetWidth = size.getWidth();
                this.targetHeight = size.getHeight();
            }
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SafetySimpleDraweeView);
            try {
                if (a.hasValue(R.styleable.SafetySimpleDraweeView_adjust_size)) {
                    this.sizeMode = a.getInt(R.styleable.SafetySimpleDraweeView_adjust_size, ADJUST_MODE_DEFAULT);
                    // EXACTLY needs both adjust_size_x and adjust_size_y with positive pixel
                    // sizes; otherwise the mode falls back to DEFAULT, so for example x set and y
                    // missing gives DEFAULT.
                    if (this.sizeMode == ADJUST_MODE_EXACTLY) {
                        if (!a.hasValue(R.styleable.SafetySimpleDraweeView_adjust_size_x) || !a.hasValue(R.styleable.SafetySimpleDraweeView_adjust_size_y)) {
                            this.sizeMode = ADJUST_MODE_DEFAULT;
                        } else {
                            this.targetWidth = a.getDimensionPixelSize(R.styleable.SafetySimpleDraweeView_adjust_size_x, -1);
                            this.targetHeight = a.getDimensionPixelSize(R.styleable.SafetySimpleDraweeView_adjust_size_y, -1);
                            if (this.targetWidth <= 0 || this.targetHeight <= 0) {
                                this.sizeMode = ADJUST_MODE_DEFAULT;
                            }
                        }
                    } else if (this.sizeMode == 0) {
                        this.targetWidth = -1;
                        this.targetHeight = -1;
                    }
                }
                this.adjustType = a.getInt(R.styleable.SafetySimpleDraweeView_adjustType, 0);
            } finally {
                // The TypedArray is recycled even when reading an attribute throws.
                a.recycle();
            }
        }
    }

    public void setTargetSize(int width, int height) {
        // Ignores non-positive sizes and repeats of the current size; a new size forces EXACTLY
        // mode and posts a redraw but does not re-request the image here.
        if (width > 0 && height > 0 && (this.targetWidth != width || this.targetHeight != height)) {
            this.sizeMode = ADJUST_MODE_EXACTLY;
            this.targetWidth = width;
            this.targetHeight = height;
            postInvalidate();
        }
    }

    public void onDraw(Canvas canvas) {
        // Any exception from the drawee's drawing is logged at debug level instead of propagating
        // out of the view.
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
            Logger2.d(e.getMessage());
        }
    }

    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Reloads only in KEEP_ASPECT mode when both sides are positive and both differ from the
        // old size and from the current target; a change of width alone, such as 100x200 to
        // 150x200, does not reload.
        if (w > 0 && h > 0 && w != oldw && h != oldh && this.sizeMode == ADJUST_MODE_KEEP_ASPECT && w != this.targetWidth && h != this.targetHeight) {
            this.targetWidth = w;
            this.targetHeight = h;
            // Http and https reuse the proxy URL built at the new size, file URIs are decoded with
            // resize options, and other schemes are left as they are.
            if (this.imageUri != null) {
                if ("http".equalsIgnoreCase(this.imageUri.getScheme()) || "https".equalsIgnoreCase(this.imageUri.getScheme())) {
                    super.setImageURI(getResizedUri(this.imageUri), this.callerContext);
                } else if ("file".equalsIgnoreCase(this.imageUri.getScheme())) {
                    super.setImageRequest(ImageRequestBuilder.newBuilderWithSource(this.imageUri).setResizeOptions(new ResizeOptions(this.targetWidth, this.targetHeight)).build());
                }
            }
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setAdjustType(int adjustType2) {
        if (this.adjustType != adjustType2) {
            this.adjustType = adjustType2;
            postInvalidate();
        }
    }

    public void setImageURI(Uri uri, Object callerContext2) {
        // Skips the request only when the same URI is already loaded, the mode is not DEFAULT and
        // no positive target size is known; in every other case the image is requested again.
        if (this.imageUri == null || !this.imageUri.equals(uri) || !isDrawableLoaded() || this.sizeMode == ADJUST_MODE_DEFAULT || (this.targetWidth > 0 && this.targetHeight > 0)) {
            // Without a positive target, a non-DEFAULT mode takes the view's current or layout
            // size, which may still be 0 or negative.
            if (this.sizeMode != ADJUST_MODE_DEFAULT && (this.targetWidth <= 0 || this.targetHeight <= 0)) {
                Size size = getSize();
                this.targetWidth = size.getWidth();
                this.targetHeight = size.getHeight();
            }
            this.imageUri = uri;
            this.callerContext = callerContext2;
            String scheme = this.imageUri != null ? this.imageUri.getScheme() : null;
            // Any URI in DEFAULT mode, and any non-http(s) URI, uses getSize directly: a file URI
            // with a positive size is decoded with resize options, and everything else loads
            // unchanged.
            if (this.sizeMode == ADJUST_MODE_DEFAULT || (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme))) {
                Size size2 = getSize();
                if (!"file".equalsIgnoreCase(scheme) || size2.getWidth() <= 0 || size2.getHeight() <= 0) {
                    super.setImageURI(uri, callerContext2);
                } else {
                    super.setImageRequest(ImageRequestBuilder.newBuilderWithSource(this.imageUri).setResizeOptions(new ResizeOptions(size2.getWidth(), size2.getHeight())).build());
                }
            } else if (this.targetWidth <= 0 || this.targetHeight <= 0) {
                super.setImageURI(uri, callerContext2);
            } else {
                super.setImageURI(getResizedUri(uri), callerContext2);
            }
        }
    }

    /**
     * Returns the origin unchanged for null, for the wx avatar host, or when the built URL equals
     * the original ignoring case; otherwise it parses the proxy URL built from targetWidth and
     * targetHeight with sharpening 80 and orientation 0.
     */
    public final Uri getResizedUri(Uri origin) {
        if (origin == null || isWxAvatar(origin)) {
            return origin;
        }
        String originStr = origin.toString();
        String destStr = this.adjustType == 1 ? ImageUrlBuilder.buildMaskedUrl(originStr, this.targetWidth, this.targetHeight) : ImageUrlBuilder.buildUrlWithOptions(originStr, this.targetWidth, this.targetHeight, 80, 0);
        // buildUrlWithOptions writes the clip option as &c=0, so adjustType 2 switches it to &c=1
        // in the built string.
        if (this.adjustType == 2) {
            destStr = destStr.replace("&c=0", "&c=1");
        }
        return originStr.equalsIgnoreCase(destStr) ? origin : Uri.parse(destStr);
    }

    public final boolean isWxAvatar(Uri uri) {
        return "thirdwx.qlogo.cn".equals(uri.getHost());
    }

    /**
     * Prefers the measured size; if either side is not positive and layout params exist, both
     * sides come from them, and those can be the negative MATCH_PARENT or WRAP_CONTENT constants.
     */
    private Size getSize() {
        int w = getWidth();
        int h = getHeight();
        if (w <= 0 || h <= 0) {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            if (layoutParams != null) {
                w = layoutParams.width;
                h = layoutParams.height;
            }
        }
        return new Size(w, h);
    }

    /**
     * Counts as loaded when a BitmapDrawable holds a bitmap that is not recycled, or when a
     * ForwardingDrawable's current drawable has a positive intrinsic size; any other drawable type
     * counts as not loaded.
     */
    public final boolean isDrawableLoaded() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return false;
        }
        if (!(drawable instanceof BitmapDrawable)) {
            if (!(drawable instanceof ForwardingDrawable)) {
                return false;
            }
            Drawable current = drawable.getCurrent();
            return current != null && current.getIntrinsicHeight() > 0 && current.getIntrinsicWidth() > 0;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        if (bitmap == null || bitmap.isRecycled()) {
            return false;
        }
        return true;
    }
}
