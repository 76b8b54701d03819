package gift

import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.LiveData
import com.teltario.fjsh.bean.GiftBean

/**
 * What a gift wall panel asks of its presenter: sending, the balance, the combo and touches on the
 * send button.
 */
interface GiftWallPresenter {
    fun sendGift(gift: GiftBean): LiveData<Boolean>

    fun updateBalance(curAmount: Int)

    fun restartCombo(gift: GiftBean)

    fun cancelCombo()

    fun dismissView()

    fun onTouch(view: View, motionEvent: MotionEvent): Boolean

    fun destroy()

    /** The panel's visibility changed; nothing to do by default. */
    fun onVisibilityChanged(visible: Boolean) {}
}
