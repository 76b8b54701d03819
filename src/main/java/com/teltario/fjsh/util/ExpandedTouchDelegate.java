/*
 * Routes touches that land near a view to that view, reading the bounds rectangle as margins on
 * each side of the view's frame rather than as a hit area. A down event inside that enlarged frame
 * starts a gesture. Later events are forwarded with their location moved to the view's center, or
 * to a point outside the view once the finger leaves the frame plus the touch slop.
 */
package com.teltario.fjsh.util;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewConfiguration;

public class ExpandedTouchDelegate extends TouchDelegate {
    /**
     * Margins, not a rectangle: left and top are subtracted from the frame, while right and bottom
     * are added to it.
     */
    public final Rect bounds;
    public final View delegateView;
    public boolean touchInside;
    public final int touchSlop;

    public ExpandedTouchDelegate(Rect bounds, View delegateView) {
        super(bounds, delegateView);
        this.bounds = bounds;
        this.touchSlop = ViewConfiguration.get(delegateView.getContext()).getScaledTouchSlop();
        this.delegateView = delegateView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int x = (int) e.getX();
        int y = (int) e.getY();
        boolean sendToDelegate = false;

        boolean hit = true;
        // Rebuilt for each event from the view's current frame in its parent's coordinates: a view
        // spanning 100 to 200 with margins 20 and 30 gives 80 to 230.
        Rect expandBounds = new Rect(delegateView.getLeft() - bounds.left,
                delegateView.getTop() - bounds.top,
                delegateView.getRight() + bounds.right,
                delegateView.getBottom() + bounds.bottom);

        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchInside = expandBounds.contains(x, y);
                sendToDelegate = touchInside;
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                sendToDelegate = touchInside;
                if (sendToDelegate) {
                    Rect slopBounds = new Rect(expandBounds);
                    slopBounds.inset(-touchSlop, -touchSlop);
                    hit = slopBounds.contains(x, y);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                sendToDelegate = touchInside;
                touchInside = false;
                break;
        }

        if (sendToDelegate) {
            if (hit) {
                e.setLocation(
                        delegateView.getWidth() / 2f,
                        delegateView.getHeight() / 2f);
            } else {
                e.setLocation(-(touchSlop * 2), -(touchSlop * 2));
            }
            return delegateView.dispatchTouchEvent(e);
        }
        return false;
    }
}
