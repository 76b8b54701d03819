/*
 * A ViewPager that, on each touch event, asks its parent not to intercept while the gesture looks
 * horizontal and releases the parent when the gesture turns vertical or ends.
 * requestDisallowIntercept forwards every such request to the parent and to an optional listener.
 * Both dispatchTouchEvent and onInterceptTouchEvent catch exceptions from ViewPager and print them
 * instead of letting them propagate.
 */
package com.quavatro.ingkee.base.ui.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.viewpager.widget.ViewPager;

public class InkeViewPager extends ViewPager {

    /**
     * Set on ACTION_DOWN; ACTION_MOVE compares positions only after a down has been seen.
     */
    public boolean touchActive = false;
    public float lastTouchX;
    public float lastTouchY;
    public OnRequestDisallowInterceptListener disallowInterceptListener;

    // 申请禁止父布局拦截
    public final void requestDisallowIntercept(boolean disallowIntercept) {
        // The listener is told even when there is no parent, so it sees every request this method
        // makes.
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallowIntercept);
        }

        if (disallowInterceptListener != null) {
            disallowInterceptListener.onRequestDisallowInterceptTouchEvent(this, disallowIntercept);
        }
    }

    public InkeViewPager(Context context) {
        super(context);
    }

    public InkeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            if (getParent() == null) {
                // 如果没有父布局，不需要做什么处理
                return super.dispatchTouchEvent(ev);
            }

            // With no pages there is nothing to swipe, so the parent is released on every event.
            if (getAdapter() == null || getAdapter().getCount() <= 0) {
                // 如果没有Adapter或者Adapter是空，不需要做什么处理
                requestDisallowIntercept(false);
                return super.dispatchTouchEvent(ev);
            }

            float currentTouchX = ev.getX();
            float currentTouchY = ev.getY();
            int deltaX;
            int deltaY;
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // ACTION_DOWN，假设此次是横向滑动，禁止父布局拦截
                    requestDisallowIntercept(true);
                    touchActive = true;
                    // The down point is stored only here, so each move is measured from where the
                    // finger landed, not from the previous move.
                    lastTouchX = currentTouchX;
                    lastTouchY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (touchActive) {
                        deltaX = (int) Math.abs(currentTouchX - lastTouchX);
                        deltaY = (int) Math.abs(currentTouchY - lastTouchY);
                        // Down at (100, 100) and a move to (110, 130) give deltaX 10 and deltaY
                        // 30, so the parent may take the vertical scroll; equal deltas count as
                        // horizontal and keep the parent blocked.
                        if (deltaX < deltaY) {
                            // 上下滑动的情况下，放开父布局拦截
                            requestDisallowIntercept(false);
                        } else {
                            // 其余所有情况，禁止父布局拦截
                            requestDisallowIntercept(true);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // 手指离开屏幕，放开父布局拦截
                    requestDisallowIntercept(false);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // ACTION_CANCEL，放开父布局拦截
                    requestDisallowIntercept(false);
                    break;
            }
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
            // Returning false reports the event as not handled.
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 只是单纯的屏蔽异常，没有要拦截的意思
        boolean intercept = true;
        // intercept starts as true, so when ViewPager throws, the pager intercepts the gesture;
        // otherwise it returns ViewPager's own answer.
        try {
            intercept = super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return intercept;
    }

    public void setDisallowInterceptTouchEventListener(OnRequestDisallowInterceptListener listener) {
        disallowInterceptListener = listener;
    }

    public interface OnRequestDisallowInterceptListener {
        void onRequestDisallowInterceptTouchEvent(InkeViewPager viewPager, boolean disallowIntercept);
    }
}
