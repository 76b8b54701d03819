package gift;

import androidx.lifecycle.LiveData;

import com.teltario.fjsh.bean.GiftBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The gift wall panel as its presenter drives it: show/dismiss, the wallet, the last picked gift
 * and the ask-for limit.
 */
public interface IGiftWallView {
    LiveData<GiftBean> getLastGiftBean();

    boolean isShowing();

    void show();

    void dismiss();

    void updateWallet();

    /** Callers' name for updateWallet. */
    default void refreshWallet() {
        updateWallet();
    }

    void setListeners(Function1<? super Boolean, Unit> onShow, Function1<? super Boolean, Unit> onDismiss);

    void onAskLimitLoaded(int askLimit);
}
