package drag

import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView

/**
 * Drag-to-reorder support for photo lists.
 */
object DragHelper {

    /**
     * Draws the item being dragged over the list, at the item's position plus the drag offset
     * (the arguments of ItemTouchHelper.Callback.onChildDraw).
     */
    interface DragItemCallback {
        fun drawDraggedItem(
            c: Canvas,
            rv: RecyclerView,
            vh: RecyclerView.ViewHolder,
            dx: Float,
            dy: Float,
            actionState: Int,
            isCurrentlyActive: Boolean
        )
    }
}
