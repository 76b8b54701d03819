package gift

/**
 * The combo strip of a gift panel: PGiftWall drives it while a combo gift counts down.
 */
interface ComboGiftView {

    /** A null argument leaves that part unchanged. */
    fun updateComboProgress(giftPic: String? = null, giftNum: Int? = null, progress: Int? = null)

    fun setComboVisible(visible: Boolean)

    /** Callers' name for [setComboVisible]. */
    fun setVisible(visible: Boolean) = setComboVisible(visible)
}
