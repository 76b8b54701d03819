/*
 * setViewPager wires the layout to a pager. It removes pagerListener from the previous pager,
 * clears the tabs and, if the new pager has an adapter, registers pagerListener and builds one tab
 * per page. From then on, pagerListener drives three things from the pager's callbacks: TabStrip's
 * underline, a horizontal scroll that centres the current tab, and each tab's selected state. It
 * then forwards every callback to the listener from setOnPageChangeListener. The tab provider must
 * be set before setViewPager, because tabs are built only there.
 */
package com.quavatro.ingkee.common.widget.smarttablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Tab strip for a ViewPager: one tab per page (the page title, or the view the custom tab provider
 * makes), an underline under the selected tab that follows the pager's scrolling, and taps on a tab
 * that select its page.
 */
public class SmartTabLayout extends HorizontalScrollView {

    /** Makes the view of the tab at position. */
    public interface TabProvider {
        /**
         * Returning null skips that page. A returned view that already has a parent is not added
         * again.
         */
        View createTabView(ViewGroup container, int position, PagerAdapter adapter);
    }

    public interface OnTabClickListener {
        void onTabClicked(int position, View tab);
    }

    /**
     * The strip is this scroll view's only child, created in the constructor.
     */
    private final TabStrip tabStrip;
    private ViewPager viewPager;
    private TabProvider tabProvider;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private OnTabClickListener tabClickListener;

    public SmartTabLayout(Context context) {
        this(context, null);
    }

    public SmartTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        // fillViewport stretches the strip to at least the visible width, so a few tabs do not
        // leave it short.
        setFillViewport(true);
        tabStrip = new TabStrip(context);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setCustomTabView(TabProvider provider) {
        tabProvider = provider;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        tabClickListener = listener;
    }

    public View getTabAt(int position) {
        // Indexes the strip's children. These match page indexes only when no page was skipped,
        // and the result is null when out of range.
        return tabStrip.getChildAt(position);
    }

    public void setViewPager(ViewPager pager) {
        // Detaches from the old pager first, so that pager stops moving this strip's underline.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pagerListener);
        }
        tabStrip.removeAllViews();
        viewPager = pager;
        // A null pager, or one without an adapter, leaves an empty strip with no listener. A later
        // adapter needs another setViewPager call.
        if (pager != null && pager.getAdapter() != null) {
            pager.addOnPageChangeListener(pagerListener);
            populateTabStrip();
        }
    }

    /** Binds the strip to pager unless it already is, and marks the tab of position selected. */
    public void selectTab(ViewPager pager, int position) {
        // Compares by identity, so the same pager is not rebuilt.
        if (viewPager != pager) {
            setViewPager(pager);
        }
        // An offset of 0 snaps the underline and the scroll straight to the tab.
        tabStrip.onPageScrolled(position, 0f);
        scrollToTab(position, 0f);
        updateSelected(position);
    }

    private void populateTabStrip() {
        final PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab = tabProvider != null ? tabProvider.createTabView(tabStrip, i, adapter) : createDefaultTab(adapter.getPageTitle(i));
            if (tab == null) {
                continue;
            }
            if (tab.getParent() == null) {
                tabStrip.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            final int position = i;
            // This replaces any click listener the provider set on the tab. The external listener
            // hears about the tap before the pager moves.
            tab.setOnClickListener(v -> {
                if (tabClickListener != null) {
                    tabClickListener.onTabClicked(position, v);
                }
                if (viewPager != null) {
                    viewPager.setCurrentItem(position);
                }
            });
        }
        // The pager sends no scroll callback until it moves, so the initial underline and
        // selection are set here from its current page.
        tabStrip.onPageScrolled(viewPager.getCurrentItem(), 0f);
        updateSelected(viewPager.getCurrentItem());
    }

    private View createDefaultTab(CharSequence title) {
        TextView text = new TextView(getContext());
        text.setGravity(Gravity.CENTER);
        text.setText(title);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // 16dp of horizontal padding, converted to pixels.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(pad, 0, pad, 0);
        return text;
    }

    private void updateSelected(int position) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            // The selected flag lets state-list colours or drawables in the tabs mark the current
            // one.
            tabStrip.getChildAt(i).setSelected(i == position);
        }
    }

    private void scrollToTab(int position, float offset) {
        View tab = tabStrip.getChildAt(position);
        if (tab == null) {
            return;
        }
        // Centres the tab, shifted by the scroll fraction of the current tab's width. For example,
        // a tab at left 300, width 100, in a 400-wide layout gives 300 − 150 = 150 at offset 0,
        // and 200 at offset 0.5. Math.max keeps the first tabs from producing a negative scroll.
        int x = tab.getLeft() + (int) (tab.getWidth() * offset) - (getWidth() - tab.getWidth()) / 2;
        scrollTo(Math.max(0, x), 0);
    }

    private final ViewPager.OnPageChangeListener pagerListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The underline and scroll follow every scroll frame. The selected state changes only
            // in onPageSelected.
            tabStrip.onPageScrolled(position, positionOffset);
            scrollToTab(position, positionOffset);
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            updateSelected(position);
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }
    };

    /** The row of tabs, drawing the underline of the selected one. */
    private static class TabStrip extends LinearLayout {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float thickness;
        private int position;
        private float offset;

        TabStrip(Context context) {
            super(context);
            setWillNotDraw(false);
            setOrientation(HORIZONTAL);
            // The underline uses one fixed colour and a 3dp thickness.
            paint.setColor(Color.parseColor("#FF4D7F"));
            thickness = 3 * context.getResources().getDisplayMetrics().density;
        }

        void onPageScrolled(int position, float offset) {
            this.position = position;
            this.offset = offset;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // getChildAt returns null for a position outside the children, and then nothing is
            // drawn.
            View tab = getChildAt(position);
            if (tab == null) {
                return;
            }
            float left = tab.getLeft();
            float right = tab.getRight();
            View next = getChildAt(position + 1);
            if (next != null && offset > 0f) {
                left += (next.getLeft() - left) * offset;
                right += (next.getRight() - right) * offset;
            }
            // The underline is a third of the interpolated tab width, centred on it. A tab
            // spanning 0–300 gives a line from 100 to 200.
            float width = (right - left) / 3;
            float center = (left + right) / 2;
            canvas.drawRect(center - width / 2, getHeight() - thickness, center + width / 2, getHeight(), paint);
        }
    }
}
