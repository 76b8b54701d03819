/*
 * Builds a five-row vertical wheel from an adapter: invalidateWheel removes all rows and asks the
 * adapter for a fresh view for each index from two before to two after the current item. Gestures
 * and setCurrentItem move the current item within the adapter's range, rebuild the rows and notify
 * every changing listener with the old and new index. setViewAdapter has to come first, since with
 * no adapter or no items nothing is shown and setCurrentItem does nothing.
 */
package com.quavatro.ingkee.base.ui.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import wheel.WheelAdapter;

/**
 * A vertical picker wheel: shows the current item between its neighbours (dimmed); a swipe or a
 * tap on a neighbour moves the current item, and the changing listeners hear old and new index.
 */
public class WheelView extends LinearLayout {
    public static final int VISIBLE_ITEMS = 5;
    public WheelAdapter adapter;
    public int currentItem;
    public final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    public final GestureDetector gestureDetector;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Accepting the down event lets the detector see the rest of the gesture, so fling
                // and tap can fire.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Each full 2000 px/s of vertical speed adds one step, with a minimum of one, so
                // an upward fling at 4500 px/s moves two items forward.
                int steps = Math.max(1, (int) (Math.abs(velocityY) / 2000));
                setCurrentItem(currentItem + (velocityY < 0 ? steps : -steps));
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int rowHeight = getHeight() / VISIBLE_ITEMS;
                if (rowHeight > 0) {
                    // Moves by the tapped row minus the middle row. In a 500 px wheel the rows are
                    // 100 px, so a tap at y 350 hits row 3 and moves one item forward.
                    setCurrentItem(currentItem + (int) e.getY() / rowHeight - VISIBLE_ITEMS / 2);
                }
                return true;
            }
        });
    }

    public void setViewAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        invalidateWheel(true);
    }

    public WheelAdapter getViewAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return;
        }
        // Clamps to the last item, so 12 with ten items becomes 9; an unchanged index notifies
        // nobody.
        index = Math.max(0, Math.min(count - 1, index));
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        invalidateWheel(false);
        // Iterates over a copy so a listener may add or remove listeners during its callback.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, index);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    /** Rebuilds the visible rows; clearCaches also brings the current item back into range. */
    public void invalidateWheel(boolean clearCaches) {
        removeAllViews();
        int count = adapter == null ? 0 : adapter.getItemsCount();
        // Only a full rebuild pulls the current item back when the list has shrunk.
        if (clearCaches && currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        for (int row = 0; row < VISIBLE_ITEMS; row++) {
            int index = currentItem + row - VISIBLE_ITEMS / 2;
            if (count == 0) {
                break;
            }
            // Rows past either end keep their place with an invisible copy of the first item.
            View item = adapter.getItem(index >= 0 && index < count ? index : 0, null, this);
            if (index >= 0 && index < count) {
                item.setAlpha(index == currentItem ? 1f : 0.4f);
            } else {
                item.setVisibility(INVISIBLE);
            }
            addView(item, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    public interface OnWheelChangedListener {
        void onChanged(WheelView wheel, int oldValue, int newValue);
    }
}
