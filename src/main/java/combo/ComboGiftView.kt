package combo

/**
 * A view that shows the gift of a running combo, its count and the time left.
 */
interface ComboGiftView {

    /** A null argument leaves that part unchanged. */
    fun updateGift(giftPic: String?, giftNum: Int?, sendProcess: Int?)

    fun show(visible: Boolean)
}
