/*
 * A ViewPager whose height follows the current page and whose swiping can be switched off.
 * setAdapter accepts only a WrapPagerAdapter. That adapter records the primary page's view and
 * posts a relayout whenever the page changes. onMeasure then measures that view with unbounded
 * height and fixes the pager's height to the result.
 */
package com.teltario.fjsh.link.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class WrapViewPager extends ViewPager {
    public WrapPagerAdapter wrapAdapter = null;

    /**
     * When false, canScrollHorizontally, onInterceptTouchEvent and onTouchEvent all return false,
     * so swipes and touches are not consumed by the pager.
     */
    public boolean scrollEnabled = true;

    public WrapViewPager(Context context) {
        this(context, null);
    }

    public WrapViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return scrollEnabled && super.canScrollHorizontally(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Until a page has been made primary the view is null, and the pager measures as a normal
        // ViewPager.
        View view = wrapAdapter == null ? null : wrapAdapter.getCurrentView();

        // 按当前页的内容高度测量
        if (view != null) {
            // UNSPECIFIED lets the page report its full content height; for example, content 800px
            // tall gives an EXACTLY 800px height spec to the pager.
            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(view.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollEnabled && super.onTouchEvent(ev);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        if (adapter instanceof WrapPagerAdapter) {
            wrapAdapter = (WrapPagerAdapter) adapter;
        } else {
            // Any other adapter, null included, throws before super.setAdapter runs.
            throw new IllegalArgumentException("Please use WarpPagerAdapter");
        }

        super.setAdapter(adapter);
    }

    public void setCanScrollHorizontally(boolean enabled) {
        scrollEnabled = enabled;
    }

    public static abstract class WrapPagerAdapter extends PagerAdapter {
        public View currentView = null;

        @Override
        public final void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);

            // Only View items are tracked; other objects keep the previous currentView. ViewPager
            // calls this on every layout, so only a new page asks for a relayout (otherwise each
            // relayout would post the next one, without end).
            if (object instanceof View && object != currentView) {
                currentView = (View) object;
                container.post(container::requestLayout);
            }
        }

        public View getCurrentView() {
            return currentView;
        }
    }
}
