/*
 * Builds android.graphics.Matrix transforms that place an image inside a view for a given
 * ScalableType. Each matrix is a scale about a pivot in view coordinates, applied to content
 * already stretched to the full view: fit modes shrink one axis, crop modes enlarge one axis, and
 * original-size modes scale by image size over view size. getMatrix dispatches to these builders,
 * and the inside modes choose between original size and fit. All paths end in pivotMatrix and
 * scaleMatrix, which return a new Matrix on every call.
 */
package com.teltario.fjsh.player;

import android.graphics.Matrix;

/**
 * 图像缩放矩阵计算器
 * See Also:
 * - {@link PivotPoint}
 * - {@link ScalableType}
 */
public class ScaleMatrixCalculator {
    /**
     * Both sizes are fixed at construction, so a change of view or image size needs a new
     * calculator.
     */
    public final FrameSize viewSize;//视图尺寸
    public final FrameSize imageSize;//图像尺寸

    /**
     * 创建一个矩阵缩放计算器
     *
     * @param viewSize  视图尺寸
     * @param imageSize 图像尺寸
     */
    public ScaleMatrixCalculator(FrameSize viewSize, FrameSize imageSize) {
        this.viewSize = viewSize;
        this.imageSize = imageSize;
    }

    /**
     * 不超过View的范围（即图片原来的尺寸比View小的情况），否则则缩小
     *
     * @return 结果矩阵
     */
    public final Matrix centerInside() {
        // Original size is used only when both dimensions fit; if either is larger, fitCenter
        // shrinks the image. E.g. a 1080x2000 image in a 1080x1920 view takes the fit branch
        // because 2000 > 1920.
        if (imageSize.getWidth() <= viewSize.getWidth()
                && imageSize.getHeight() <= viewSize.getHeight()) {
            return originalMatrix(PivotPoint.CENTER);
        }
        return fitCenter();
    }

    /**
     * 不超过View的范围（即图片原来的尺寸比View小的情况），否则则缩小
     *
     * @return 结果矩阵
     */
    public final Matrix endInside() {
        // Bottom-right version of centerInside: an image that fits sits at its own size in the
        // bottom-right corner, and a larger one goes to fitEnd.
        if (imageSize.getWidth() <= viewSize.getWidth()
                && imageSize.getHeight() <= viewSize.getHeight()) {
            return originalMatrix(PivotPoint.RIGHT_BOTTOM);
        }
        return fitEnd();
    }

    /**
     * on ScalableType.FIT_CENTER
     */
    public final Matrix fitCenter() {
        return fitMatrix(PivotPoint.CENTER);
    }

    /**
     * on ScalableType.FIT_END
     */
    public final Matrix fitEnd() {
        return fitMatrix(PivotPoint.RIGHT_BOTTOM);
    }

    /**
     * on  ScalableType.FIT_START
     */
    public final Matrix fitStart() {
        return fitMatrix(PivotPoint.LEFT_TOP);
    }

    /**
     * on  ScalableType.FIT_XY
     */
    public final Matrix fitXY() {
        // Scale 1 on both axes leaves the view-stretched content unchanged, so the image fills the
        // view without keeping its aspect ratio; at scale 1 the pivot has no effect.
        return pivotMatrix(1f, 1f, PivotPoint.LEFT_TOP);
    }

    /**
     * 给定锚点的剪裁缩放变换，完全填充但保持原始纵横比
     *
     * @param pivotPoint 该锚点
     * @return 返回结果
     */
    public final Matrix cropMatrix(PivotPoint pivotPoint) {
        // Sizes are divided as floats, so zero sizes yield infinite or NaN factors instead of
        // throwing.
        float xRatio = viewSize.getWidth() / (float) imageSize.getWidth();
        float yRatio = viewSize.getHeight() / (float) imageSize.getHeight();
        // The larger ratio makes the image cover the view. E.g. with view 1080x1920 and image
        // 1920x1080, xRatio is 0.5625 and yRatio is 1.7778, so scaleX is 3.16 and scaleY is 1. The
        // content becomes about 3413 wide (1920 x 1.7778) and 1920 tall, and its sides are cut
        // around the pivot.
        float maxRatio = Math.max(xRatio, yRatio);
        return pivotMatrix(maxRatio / xRatio, maxRatio / yRatio, pivotPoint);
    }

    /**
     * 给定锚点的适合的缩放变换
     *
     * @param pivotPoint 该锚点
     * @return 返回结果
     */
    public final Matrix fitMatrix(PivotPoint pivotPoint) {
        float xRatio = viewSize.getWidth() / (float) imageSize.getWidth();
        float yRatio = viewSize.getHeight() / (float) imageSize.getHeight();
        // The smaller ratio keeps the whole image visible. With the same sizes, scaleX is 1 and
        // scaleY is 0.316, giving content 1080 wide and about 607 tall (1080 x 0.5625); the empty
        // space is placed according to the pivot.
        float minRatio = Math.min(xRatio, yRatio);
        return pivotMatrix(minRatio / xRatio, minRatio / yRatio, pivotPoint);
    }

    /**
     * 基于给定的缩放和锚点变换创建一个新的矩阵
     *
     * @param scaleX 水平缩放
     * @param scaleY 竖直缩放
     * @param px     x锚点
     * @param py     y锚点
     * @return 返回结果
     */
    public final Matrix scaleMatrix(float scaleX, float scaleY, float px, float py) {
        Matrix matrix = new Matrix();
        // setScale replaces any earlier state, so the matrix holds only this scale. The point (px,
        // py) stays fixed while everything else moves toward or away from it.
        matrix.setScale(scaleX, scaleY, px, py);
        return matrix;
    }

    /**
     * 基于给定的缩放和锚点变换创建一个新的矩阵
     *
     * @param scaleX     水平缩放
     * @param scaleY     竖直缩放
     * @param pivotPoint 锚点
     * @return 返回结果
     */
    public final Matrix pivotMatrix(float scaleX, float scaleY, PivotPoint pivotPoint) {
        // Pivots are the view's corners, edge midpoints or centre, so content touching that point
        // stays against it after scaling; e.g. RIGHT_BOTTOM keeps the image flush with the bottom
        // right corner. The nine cases cover every PivotPoint constant.
        switch (pivotPoint) {
            case LEFT_TOP:
                return scaleMatrix(scaleX, scaleY, 0, 0);
            case LEFT_CENTER:
                return scaleMatrix(scaleX, scaleY, 0, viewSize.getHeight() / 2f);
            case LEFT_BOTTOM:
                return scaleMatrix(scaleX, scaleY, 0, viewSize.getHeight());
            case CENTER_TOP:
                return scaleMatrix(scaleX, scaleY, viewSize.getWidth() / 2f, 0);
            case CENTER:
                return scaleMatrix(scaleX, scaleY, viewSize.getWidth() / 2f, viewSize.getHeight() / 2f);
            case CENTER_BOTTOM:
                return scaleMatrix(scaleX, scaleY, viewSize.getWidth() / 2f, viewSize.getHeight());
            case RIGHT_TOP:
                return scaleMatrix(scaleX, scaleY, viewSize.getWidth(), 0);
            case RIGHT_CENTER:
                return scaleMatrix(scaleX, scaleY, viewSize.getWidth(), viewSize.getHeight() / 2f);
            case RIGHT_BOTTOM:
                return scaleMatrix(scaleX, scaleY, viewSize.getWidth(), viewSize.getHeight());
            default:
                throw new IllegalArgumentException("Illegal PivotPoint");
        }
    }

    /**
     * on ScalableType.NONE
     */
    public final Matrix noneMatrix() {
        // Same factors as originalMatrix with a top-left pivot. E.g. a 540x960 image in a
        // 1080x1920 view gives 0.5 on both axes, so the image keeps its own pixel size; an image
        // larger than the view gets factors above 1 and is clipped.
        return pivotMatrix(imageSize.getWidth() / (float) viewSize.getWidth(),
                imageSize.getHeight() / (float) viewSize.getHeight(), PivotPoint.LEFT_TOP);
    }

    /**
     * 以图像原始尺寸显示，并按给定锚点定位
     */
    public final Matrix originalMatrix(PivotPoint pivotPoint) {
        // The pivot decides where the original-size image sits; e.g. CENTER with the 540x960 image
        // in a 1080x1920 view leaves 270 px at left and right and 480 px above and below.
        return pivotMatrix(imageSize.getWidth() / (float) viewSize.getWidth(),
                imageSize.getHeight() / (float) viewSize.getHeight(), pivotPoint);
    }


    /**
     * 不超过View的范围（即图片原来的尺寸比View小的情况），否则则缩小
     *
     * @return 结果矩阵
     */
    public final Matrix startInside() {
        // Top-left version of centerInside: an image that fits sits at its own size in the
        // top-left corner, and a larger one goes to fitStart.
        if (imageSize.getWidth() <= viewSize.getWidth()
                && imageSize.getHeight() <= viewSize.getHeight()) {
            return originalMatrix(PivotPoint.LEFT_TOP);
        }
        return fitStart();
    }

    /**
     * 基于{@link ScalableType}计算对应的缩放
     *
     * @param scalableType 类型
     * @return 结果
     */
    public Matrix getMatrix(ScalableType scalableType) {
        // Each fixed-position type maps to originalMatrix and each _CROP type to cropMatrix with
        // the matching pivot; a null type throws NullPointerException at the switch.
        switch (scalableType) {
            case NONE:
                return noneMatrix();
            case FIT_XY:
                return fitXY();
            case FIT_CENTER:
                return fitCenter();
            case FIT_START:
                return fitStart();
            case FIT_END:
                return fitEnd();
            case LEFT_TOP:
                return originalMatrix(PivotPoint.LEFT_TOP);
            case LEFT_CENTER:
                return originalMatrix(PivotPoint.LEFT_CENTER);
            case LEFT_BOTTOM:
                return originalMatrix(PivotPoint.LEFT_BOTTOM);
            case CENTER_TOP:
                return originalMatrix(PivotPoint.CENTER_TOP);
            case CENTER:
                return originalMatrix(PivotPoint.CENTER);
            case CENTER_BOTTOM:
                return originalMatrix(PivotPoint.CENTER_BOTTOM);
            case RIGHT_TOP:
                return originalMatrix(PivotPoint.RIGHT_TOP);
            case RIGHT_CENTER:
                return originalMatrix(PivotPoint.RIGHT_CENTER);
            case RIGHT_BOTTOM:
                return originalMatrix(PivotPoint.RIGHT_BOTTOM);
            case LEFT_TOP_CROP:
                return cropMatrix(PivotPoint.LEFT_TOP);
            case LEFT_CENTER_CROP:
                return cropMatrix(PivotPoint.LEFT_CENTER);
            case LEFT_BOTTOM_CROP:
                return cropMatrix(PivotPoint.LEFT_BOTTOM);
            case CENTER_TOP_CROP:
                return cropMatrix(PivotPoint.CENTER_TOP);
            case CENTER_CROP:
                return cropMatrix(PivotPoint.CENTER);
            case CENTER_BOTTOM_CROP:
                return cropMatrix(PivotPoint.CENTER_BOTTOM);
            case RIGHT_TOP_CROP:
                return cropMatrix(PivotPoint.RIGHT_TOP);
            case RIGHT_CENTER_CROP:
                return cropMatrix(PivotPoint.RIGHT_CENTER);
            case RIGHT_BOTTOM_CROP:
                return cropMatrix(PivotPoint.RIGHT_BOTTOM);
            case START_INSIDE:
                return startInside();
            case CENTER_INSIDE:
                return centerInside();
            case END_INSIDE:
                return endInside();
            // Any constant not listed above yields null, so callers get no matrix for it.
            default:
                return null;
        }
    }
}
