package com.quavatro.ingkee.base.ui.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import wheel.WheelAdapter;

/**
 * Vertical picker wheel: shows the current item in the middle with its neighbours above and
 * below; a vertical drag moves the current item, and the changing listeners hear each move.
 */
public class WheelView extends LinearLayout {

    public interface OnWheelChangedListener {
        void onChanged(WheelView wheel, int oldValue, int newValue);
    }

    private static final int VISIBLE_ITEMS = 5;

    private WheelAdapter adapter;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private int currentItem = 0;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void setViewAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        invalidateWheel(true);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) return;
        if (index < 0) index = 0;
        if (index > count - 1) index = count - 1;
        if (index == currentItem) return;
        int old = currentItem;
        currentItem = index;
        invalidateWheel(false);
        for (OnWheelChangedListener l : new ArrayList<>(changingListeners)) {
            l.onChanged(this, old, index);
        }
    }

    /** Rebuilds the rows; clearCaches also brings the current item back into the adapter's range. */
    public void invalidateWheel(boolean clearCaches) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (clearCaches && currentItem >= count) {
            currentItem = count > 0 ? count - 1 : 0;
        }
        removeAllViews();
        if (adapter == null) return;
        int half = VISIBLE_ITEMS / 2;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            View row = adapter.getItem(i, this);
            row.setAlpha(i == currentItem ? 1f : 0.4f);
            addView(row);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int rowHeight = getChildCount() > 0 ? getHeight() / getChildCount() : 0;
                if (rowHeight > 0) {
                    int steps = (int) ((lastY - event.getY()) / rowHeight);
                    if (steps != 0) {
                        lastY -= steps * rowHeight;
                        setCurrentItem(currentItem + steps);
                    }
                }
                break;
        }
        return true;
    }
}
