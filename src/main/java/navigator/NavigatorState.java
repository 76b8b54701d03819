/*
 * Holds mutable state for a position-based navigator: per-position selection flags and offsets, a
 * scroll switch, the current index and a listener. It only stores these values and has no logic of
 * its own.
 */
package navigator;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

/**
 * IndicatorView的状态State
 */
public class NavigatorState {
    /**
     * Sparse arrays keyed by position, so unset positions read as false or null without storing
     * every index.
     */
    public SparseBooleanArray selectedPositions = new SparseBooleanArray();

    public SparseArray<Float> positionOffsets = new SparseArray<>();

    public NavigatorScrollListener navigatorScrollListener;

    public boolean scrollEnabled;

    public int currentIndex;

    public int getCurrentIndex() {
        return currentIndex;
    }

    //Navigator是否需要滚动
    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    //设置对Navigator滚动的监听接口
    public void setNavigatorScrollListener(NavigatorScrollListener navigatorScrollListener) {
        this.navigatorScrollListener = navigatorScrollListener;
    }

    public interface NavigatorScrollListener {
    }

}
