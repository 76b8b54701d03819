/*
 * Renders a horizontal row of tappable text tabs, one per page of a ViewPager adapter, and keeps
 * the selected tab's styling and scroll position in step with paging. The constructor reads styled
 * attributes into fields and sets up a single ViewPagerTabStrip child. setViewPager then fills
 * that strip through populateTabs and addTab, and registers this view as the pager's page-change
 * listener. Page callbacks map pager positions through getDisplayIndex for right-to-left layouts
 * and forward scroll offsets to the strip. They move the selection by restyling the old and new
 * tabs with updateTabStyle, using selectedPosition as the shared record of which tab is currently
 * styled as selected.
 */
package com.quavatro.ingkee.common.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.teltario.fjsh.R;

public class ViewPagerTabs extends BouncyHScrollView implements ViewPager.OnPageChangeListener {
    public final int textSize;

    public final ColorStateList textColor;

    public final int textStyle;

    public final ColorStateList selectTextColor;

    public final int spaceLeft;

    public final int spaceRight;

    public final boolean textAllCaps;
    public final int backgroundResId;
    public ViewPager viewPager;

    public ViewPagerTabStrip tabStrip;
    /**
     * Held in pixels: the constructor sets 13dp, and setSidePadding converts its dp argument, so
     * at density 3 a value of 13 becomes 39px.
     */
    public int sidePadding;
    public int underlineColor;
    public int underlineThickness;
    public int underlineWidth;
    public int marginBottom;
    public int startLineColor;
    public int endLineColor;

    public boolean needScale;
    public boolean needBold;
    public boolean forMusic;
    public boolean tabFullWidth;
    public float scale;
    public int baseline;
    public int tabPaddingRight;
    /**
     * Starts at -1, which matches no tab position because positions start at 0; a matching tab
     * shows the arrow drawable while selected.
     */
    public int specialIndex;
    public int selectTextSize;

    /**
     * Stays negative until a tab is styled as selected, and while it is negative onPageSelected
     * skips restoring an old tab.
     */
    public int selectedPosition = -1;

    public Drawable arrowDrawable;

    public ViewPagerTabs(Context context) {
        this(context, null);
    }

    public ViewPagerTabs(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPagerTabs(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFillViewport(true);
        // The cast truncates, so at density 2.75 the 35.75px result becomes 35.
        sidePadding = (int) (13.0f * getResources().getDisplayMetrics().density);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ViewPagerTabs, defStyle, 0);
        textSize = typedArray.getDimensionPixelSize(R.styleable.ViewPagerTabs_textSize, 0);
        selectTextSize = typedArray.getDimensionPixelSize(R.styleable.ViewPagerTabs_selectTextSize, 0);
        textStyle = typedArray.getInt(R.styleable.ViewPagerTabs_textStyle, 0);
        this.textColor = typedArray.getColorStateList(R.styleable.ViewPagerTabs_textColor);
        this.selectTextColor = typedArray.getColorStateList(R.styleable.ViewPagerTabs_selectTextColor);

        this.backgroundResId = typedArray.getResourceId(R.styleable.ViewPagerTabs_backgroundDrawable, 0);
        this.spaceLeft = typedArray.getDimensionPixelSize(R.styleable.ViewPagerTabs_spaceLeft, 0);
        this.spaceRight = typedArray.getDimensionPixelSize(R.styleable.ViewPagerTabs_spaceRight, 0);
        this.textAllCaps = typedArray.getBoolean(R.styleable.ViewPagerTabs_textAllCap, false);
        underlineColor = typedArray.getColor(R.styleable.ViewPagerTabs_underlineColor, 0);
        int backgroundColor = typedArray.getColor(R.styleable.ViewPagerTabs_backgroundColor, getResources().getColor(R.color.ik_transparent));
        // Falls back to 2dp when the attribute is absent.
        underlineThickness = typedArray.getDimensionPixelOffset(R.styleable.ViewPagerTabs_underlineThickness, dpToPx(2));
        underlineWidth = typedArray.getDimensionPixelOffset(R.styleable.ViewPagerTabs_underlinewidth, 0);
        marginBottom = typedArray.getDimensionPixelOffset(R.styleable.ViewPagerTabs_marginBottom, 0);
        needScale = typedArray.getBoolean(R.styleable.ViewPagerTabs_needScale, false);
        needBold = typedArray.getBoolean(R.styleable.ViewPagerTabs_needBold, false);
        forMusic = typedArray.getBoolean(R.styleable.ViewPagerTabs_forMusic, false);
        scale = typedArray.getFloat(R.styleable.ViewPagerTabs_scale, 1.0f);
        tabFullWidth = typedArray.getBoolean(R.styleable.ViewPagerTabs_tabFullWidget, true);
        // Both default to -1 so that the "greater than zero" checks in addTab treat them as unset.
        baseline = typedArray.getDimensionPixelOffset(R.styleable.ViewPagerTabs_baseline, -1);
        tabPaddingRight = typedArray.getDimensionPixelOffset(R.styleable.ViewPagerTabs_tabPaddingRight, -1);
        boolean needBoldLine = typedArray.getBoolean(R.styleable.ViewPagerTabs_needBold, false);
        startLineColor = typedArray.getColor(R.styleable.ViewPagerTabs_startLineColor, getResources().getColor(R.color.inke_white));
        endLineColor = typedArray.getColor(R.styleable.ViewPagerTabs_endLineColor, getResources().getColor(R.color.inke_white));
        tabStrip = new ViewPagerTabStrip(context);
        tabStrip.setUnderlineColor(underlineColor);
        tabStrip.setSelectedUnderlineThickness(underlineThickness);
        tabStrip.setmMarginBottom(marginBottom);
        tabStrip.setBackgroundColor(backgroundColor);
        tabStrip.setNeedScale(this.needScale);
        tabStrip.setScale(scale);
        tabStrip.setUnderlineWidth(underlineWidth);
        tabStrip.setGradientUnderline(needBoldLine, startLineColor, endLineColor);
        specialIndex = -1;
        // The strip wraps its content width, and the fill-viewport setting above stretches it to
        // at least the visible width so that weighted tabs can share the extra space.
        addView(tabStrip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        typedArray.recycle();
    }

    public void setType(int type) {
        tabStrip.setType(type);
    }

    /**
     * The adapter should already be set on the pager, because tabs are built once from its current
     * count; later changes to the page count need another populateTabs call.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        populateTabs(viewPager.getAdapter());
        this.viewPager.setOnPageChangeListener(this);
    }

    public void setSidePadding(int sidePadding) {
        // Only tabs added after this call use the new padding, since addTab reads the field when
        // it builds each tab.
        this.sidePadding = (int) (sidePadding * getResources().getDisplayMetrics().density);
    }

    public void setSpecialIndex(int specialIndex) {
        this.specialIndex = specialIndex;
        tabStrip.setSpecialIndex(specialIndex);
    }

    public void setTabFullWidget(boolean tabFullWidget) {
        this.tabFullWidth = tabFullWidget;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {

    }

    /**
     * Old tabs are cleared first, so a null adapter leaves an empty strip.
     */
    public final void populateTabs(PagerAdapter adapter) {
        tabStrip.removeAllViews();
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();

        for (int i = 0; i < count; i++) {
            addTab(adapter.getPageTitle(i), i, count);
        }
    }

    public final void addTab(final CharSequence title, final int position, int tabcount) {
        final NumTipTextView tabView = new NumTipTextView(getContext());
        tabView.setIncludeFontPadding(false);
        tabView.setText(title);
        tabView.setGravity(Gravity.CENTER);
        tabView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The tab's position is its layout order, so it is mapped back to a page index; in
                // right-to-left with 4 tabs, tab 0 selects page 3.
                viewPager.setCurrentItem(getDisplayIndex(position));
            }
        });

        // A style of 0 means normal, so only positive styles are applied; the needBold typeface
        // set below replaces this one.
        if (this.textStyle > 0) {
            tabView.setTypeface(tabView.getTypeface(), this.textStyle);
        }
        if (this.textSize > 0) {
            tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
        }

        if (this.textColor != null) {
            tabView.setTextColor(this.textColor);
        }
        if (this.needBold) {
            tabView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        tabView.setAllCaps(this.textAllCaps);

        LinearLayout.LayoutParams lp_tab = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        int paddingBottom = 0;
        // With a baseline set, the tab wraps its height and sits at the bottom of the strip,
        // lifted by the baseline as bottom padding.
        if (baseline > 0) {
            lp_tab.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp_tab.gravity = Gravity.BOTTOM;
            paddingBottom = baseline;
        }
        int paddingRight;
        int paddingLeft;
        // A positive tabPaddingRight replaces the symmetric side padding, and left padding becomes
        // zero.
        if (tabPaddingRight > 0) {
            paddingLeft = 0;
            paddingRight = tabPaddingRight;
        } else {
            paddingLeft = sidePadding;
            paddingRight = sidePadding;
        }
        tabView.setPadding(paddingLeft, 0, paddingRight, paddingBottom);
        // A weight of 1 makes all tabs split the strip's leftover width evenly.
        if (tabFullWidth) {
            lp_tab.weight = 1.0f;
        } else {
            lp_tab.weight = 0;
        }
        if (backgroundResId > 0) {
            tabView.setBackgroundResource(backgroundResId);
        }
        // The outer edges get double spacing: with spaceLeft of 8px, tab 0 gets a 16px left margin
        // and every other tab gets 8px; spaceRight does the same for the last tab.
        if (spaceLeft > 0) {
            if (position <= 0) {
                lp_tab.leftMargin = spaceLeft * 2;
            } else {
                lp_tab.leftMargin = spaceLeft;
            }
        }
        if (spaceRight > 0) {
            if (position >= tabcount - 1) {
                lp_tab.rightMargin = spaceRight * 2;
            } else {
                lp_tab.rightMargin = spaceRight;
            }
        }

        tabStrip.addView(tabView, lp_tab);
        // The first tab to get the selected style is tab 0, or tab 2 when forMusic is set; with
        // forMusic and fewer than three tabs, no tab gets the selected style here.
        int display = 0;
        if (forMusic) {
            display = 2;
        }
        if (position == display) {
            selectedPosition = display;
            updateTabStyle(display, tabView, true);
        } else {
            // Unselected tabs start with the same scale and weight that updateTabStyle gives a
            // deselected tab, so later selection changes look consistent.
            if (needScale) {
                tabView.setScaleX(scale);
                tabView.setScaleY(scale);
            }
            if (needBold) {
                tabView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }

    }

    public final int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }

    // Mirrors the index when the layout runs right-to-left.
    public final int getDisplayIndex(int position) {
        // For example, with 5 tabs, position 1 maps to 3 and position 3 maps to 1.
        if (ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL) {
            return tabStrip.getChildCount() - 1 - position;
        }
        return position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        final int tabStripChildCount = tabStrip.getChildCount();
        position = getDisplayIndex(position);
        // Callbacks are dropped when the strip is empty or the mapped index falls outside the
        // tabs, for example when the pager has more pages than tabs.
        if (tabStripChildCount == 0 || position < 0 || position >= tabStripChildCount) {
            return;
        }

        tabStrip.onPageScrolled(position, positionOffset, positionOffsetPixels);

    }

    @Override
    public void onPageSelected(int position) {
        position = getDisplayIndex(position);
        // The old tab is restored before the new one is styled, so when both are the same tab it
        // still ends up selected.
        if (selectedPosition >= 0) {
            updateTabStyle(selectedPosition, (TextView) tabStrip.getChildAt(selectedPosition), false);
        }
        View viewChild = tabStrip.getChildAt(position);
        updateTabStyle(position, (TextView) viewChild, true);
        // Centers the tab in the view: with a tab left of 400, a tab width of 100 and a view width
        // of 600, the scroll x is 400 - 250 = 150.
        smoothScrollTo(viewChild.getLeft() - (getWidth() - viewChild.getWidth()) / 2, 0);
        selectedPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {

    }

    public final void updateTabStyle(int position, TextView tabView, boolean isSelect) {
        // The arrow drawable is loaded once and cached, with bounds taken from its minimum size,
        // and the strip is told its width.
        if (position == specialIndex) {
            if (isSelect) {
                if (arrowDrawable == null) {
                    arrowDrawable = getContext().getResources().getDrawable(R.drawable.hall_arrow_down_new);
                    arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());
                    tabStrip.setDrawableWidth(arrowDrawable.getMinimumWidth());
                }
                tabView.setCompoundDrawables(null, null, null, arrowDrawable);
                // Negative padding of the drawable's height draws the arrow up into the text area
                // instead of below it.
                tabView.setCompoundDrawablePadding(-arrowDrawable.getMinimumHeight());
            } else {
                tabView.setCompoundDrawables(null, null, null, null);
            }
        }

        tabView.setSelected(isSelect);
        if (needScale) {
            if (isSelect) {
                tabView.setScaleX(1.0f);
                tabView.setScaleY(1.0f);
            } else {
                tabView.setScaleX(scale);
                tabView.setScaleY(scale);
            }
        }
        if (needBold) {
            if (isSelect) {
                tabView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                tabView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

        }
        // When deselected, the tab falls back to textColor, or to the default colors of a freshly
        // made TextView if textColor is null.
        if (this.selectTextColor != null) {
            if (isSelect) {
                tabView.setTextColor(this.selectTextColor);
            } else {
                tabView.setTextColor(this.textColor != null ? this.textColor : new TextView(getContext()).getTextColors());
            }
        }
        // Size is switched only when a selected size is given; a deselected tab reverts to
        // textSize, or to a fresh TextView's default size.
        if (this.selectTextSize > 0) {
            if (isSelect) {
                tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.selectTextSize);
            } else {
                tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize > 0 ? this.textSize : new TextView(getContext()).getTextSize());
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-adds the strip after onDetachedFromWindow has removed it, so tabs survive detaching
        // and reattaching.
        if (tabStrip.getParent() == null) {
            addView(tabStrip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // This removes tabStrip from this view; onAttachedToWindow re-adds it on reattach.
        removeAllViews();
        super.onDetachedFromWindow();
    }

    public static interface OnTabClickListener {
    }

    public static interface OnPageChangeListener {
    }
}
