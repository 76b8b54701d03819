/*
 * Draws a bitmap snapshot of a dragged RecyclerView item above this layout's children.
 * capturePhoto takes the snapshot, and drawDraggedItem passes each drag position to showPhotoAt,
 * which fills bounds and invalidates. dispatchDraw then paints the bitmap into bounds, and clear
 * recycles the bitmap and empties bounds.
 */
package com.teltario.fjsh.view.drag_photo

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.recycler.ItemViewHolder
import drag.DragHelper
import capture.ViewCapture

class ParentView : FrameLayout, DragHelper.DragItemCallback {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private val bounds = Rect()
    private val windowLocation = IntArray(2)
    private var photo: Bitmap? = null

    override fun drawDraggedItem(
        c: Canvas,
        rv: RecyclerView,
        vh: RecyclerView.ViewHolder,
        dx: Float,
        dy: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        // The item's left and top plus the drag offsets give its current position inside the
        // RecyclerView. Adding rv.x and rv.y, the RecyclerView's position in its parent, moves
        // that position into this layout's coordinates.
        val itemLeft = vh.itemView.left + dx
        val itemTop = vh.itemView.top + dy
        rv.getLocationInWindow(windowLocation)
//        获取相对于父View的坐标
        if (photo != null) showPhotoAt(photo!!, itemLeft, itemTop, rv.x, rv.y)
    }

    /**
     * 资源回收
     */
    fun clear() {
        bounds.setEmpty()
        photo?.run {
            if (!isRecycled) recycle()
            photo = null
        }
    }

    fun showPhotoAt(bitmap: Bitmap, left: Float, top: Float, offsetX: Float, offsetY: Float) {
        photo = bitmap
        // Half of 10% of the width is added on every side, the vertical sides included, so the
        // image is drawn 10% wider than the bitmap. For example, a 200 px wide bitmap gets a 10 px
        // margin.
        val margin = bitmap.width * 0.1f * 0.5f
        bounds.set(
            (left + offsetX - margin).toInt(),
            (top + offsetY - margin).toInt(),
            (left + offsetX + bitmap.width + margin).toInt(),
            (top + offsetY + bitmap.height + margin).toInt()
        )
        invalidate()
    }

    /**
     * 截取Item的视图，生成Bitmap
     */
    fun capturePhoto(vh: ItemViewHolder) {
        // Recycles the previous snapshot before replacing it so that its pixel memory is released.
        if (photo != null && !photo!!.isRecycled) photo!!.recycle()
        photo = ViewCapture.capture(vh.itemView, 0)
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Children are drawn first, so the photo is painted on top of them.
        super.dispatchDraw(canvas)
        //        绘制之前被拖动的视图
        if (photo != null && !photo!!.isRecycled) {
            canvas.drawBitmap(photo!!, null, bounds, null)
        }
    }
}
