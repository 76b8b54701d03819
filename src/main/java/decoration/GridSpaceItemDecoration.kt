package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import display.ScreenUtils

/**
 * Spacing for a grid of [spanCount] columns: [columnSpacingDp] between columns (none at the outer
 * edges, each cell giving up an equal share) and [rowSpacingDp] above every row but the first.
 */
class GridSpaceItemDecoration(
    private val spanCount: Int,
    private val columnSpacingDp: Int,
    private val rowSpacingDp: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position < 0) return
        val spacing = ScreenUtils.dpToPx(view.context, columnSpacingDp.toFloat())
        val column = position % spanCount
        outRect.left = column * spacing / spanCount
        outRect.right = spacing - (column + 1) * spacing / spanCount
        if (position >= spanCount) {
            outRect.top = ScreenUtils.dpToPx(view.context, rowSpacingDp.toFloat())
        }
    }
}
