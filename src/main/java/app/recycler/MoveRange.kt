package app.recycler

class MoveRange(
    val list: List<*>,
    val startInListIndex: Int = 0,
    val endInListLastIndex: Int = 0
) {

    fun canMove(fromPosition: Int, toPosition: Int): Boolean {
        return fromPosition in startInListIndex until trailingCount()
                && toPosition in startInListIndex until trailingCount()
    }

    // Exclusive end of the movable range: list size minus the trailing items that stay fixed.
    fun trailingCount(): Int {
        return list.size - endInListLastIndex
    }
}
