// Stand-in for the zoomable sample's DoubleTapGestureListener that the app vendored under com.facebook.zoom.zoomable
// (com.facebook.fresco:zoomable is not served by any registry): the tap listener of a ZoomableDraweeView; a double
// tap zooms in about the tapped point, or back out. Subclasses add single tap and long press.
package com.facebook.zoom.zoomable;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class DoubleTapGestureListener extends GestureDetector.SimpleOnGestureListener {
    private final ZoomableDraweeView draweeView;

    public DoubleTapGestureListener(ZoomableDraweeView zoomableDraweeView) {
        draweeView = zoomableDraweeView;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        draweeView.toggleZoom(e.getX(), e.getY());
        return true;
    }
}
