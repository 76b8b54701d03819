/*
 * Auto-scrolling banner view built on a ViewPager and a BannerAdapter. initView wires up the
 * pager, indicator and adapter; setData loads items, centers the pager in the virtual range and
 * starts or stops the loop. The loop runs on a main-looper Handler that holds the view weakly:
 * each loop message moves the pager one page and posts the next one after getIntervalMillis for
 * the item now shown. Page-change callbacks keep the handler's currentPosition and the indicator
 * in step, and rearm the timer whenever scrolling comes to rest. adapter, viewPager and indicator
 * are assigned only in initView, which setData and the loop methods rely on.
 */
package com.quavatro.ingkee.base.ui.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.teltario.fjsh.R;
import com.quavatro.ingkee.base.ui.view.CustomBaseView;
import com.quavatro.ingkee.base.ui.view.SlidingIndicator;
import com.quavatro.ingkee.base.ui.viewpager.InkeViewPager;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 基础banner轮播展示view
 * 使用ViewHolder绘制Item，参考recyclerView
 */
public abstract class BaseBannerView<T> extends CustomBaseView implements ViewPager.OnPageChangeListener, BannerAdapter.OnItemClickListener {

    public static final String TAG = "BaseBannerView";

    public InkeViewPager viewPager;
    public SlidingIndicator indicator;

    public BannerAdapter<T> adapter;
    /**
     * Holding the view through a WeakReference means queued messages do not keep it strongly
     * reachable; handleMessage drops messages once the view is gone.
     */
    public final BannerHandler handler = new BannerHandler(new WeakReference<>(this));

    public BaseBannerView (Context context) {
        super(context);
    }

    public BaseBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean hasFocusable() {
        return false;
    }

    @Override
    public void initView() {
        viewPager = (InkeViewPager) findViewById(R.id.view_pager);
        int height = getReallyHeight();
        adapter = createAdapter();
        if (adapter == null) {
            throw new NullPointerException("BaseBannerView adapter is null");
        }
        // A listener already set by createAdapter is kept. Otherwise the view itself receives
        // clicks, through the onItemClick that its subclasses provide.
        if (adapter.getItemClickListener() == null) {
            adapter.setOnItemClickListener(this);
        }
        viewPager.setAdapter(adapter);
        indicator = (SlidingIndicator) (findViewById(R.id.gallery_indicator));
        Log.d(TAG, "initView:getReallyHeight:" + height);
        viewPager.getLayoutParams().height = height;
        viewPager.addOnPageChangeListener(this);
        viewPager.setOffscreenPageLimit(1);
    }

    /**
     * 获得ViewPager的真实高度
     * @return 真实高
     */
    public abstract int getReallyHeight();

    /**
     * 创建Adapter对象
     * @return Adapter对象
     */
    public abstract BannerAdapter<T> createAdapter();

    public int getDataCount() {
        return adapter.getItems().size();
    }

    /**
     * 获取当前位置的停留时间
     * @return 停留时间
     */
    public final long getCurrentDelay() {
        return getIntervalMillis(getRealPosition(viewPager.getCurrentItem()));
    }

    /**
     * Rounds the middle of the virtual range down to a multiple of count so that the first page
     * shows item 0. For example, 50 × 3 / 2 = 75 and 75 % 3 = 0; with a multiplier of 51 the
     * middle is 76, which rounds down by 1 to 75.
     */
    public final int getStartPosition(int count) {
        //默认从中间位置开始播放
        int startPosition = adapter.getLoopMultiplier() * count / 2;
        int remainder = startPosition % count;
        return remainder != 0 ? startPosition - remainder : startPosition;
    }

    /**
     * 获得当前位置的停留时间
     * @param position 真实位置
     * @return 停留时间
     */
    public long getIntervalMillis(int position) {
        //子类可override 实现配置不同位置停留多长时间
        return 5 * 1000;
    }

    public int getRealPosition(int position) {
        return adapter.getRealPosition(position);
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        switch (i) {
            case ViewPager.SCROLL_STATE_IDLE:
                // Removing first keeps only one loop message pending, even if the pager settles
                // more than once.
                handler.removeMessages(BannerHandler.MSG_LOOP);
                handler.sendEmptyMessageDelayed(BannerHandler.MSG_LOOP, getCurrentDelay());
                Log.d(TAG, "onPageScrollStateChanged() ViewPagerHandler sendMsg 1");
                break;
            case ViewPager.SCROLL_STATE_DRAGGING:
                Log.d(TAG, "onPageScrollStateChanged() ViewPagerHandler sendMsg 2");
                // handleMessage has no case for message 2, so this only produces its log line; a
                // loop message already queued is not removed here.
                handler.sendEmptyMessage(2);
                break;
            case ViewPager.SCROLL_STATE_SETTLING:
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int i) {
        if(adapter == null) {
            return;
        }
        int position = adapter.getRealPosition(i);
        indicator.setSelectedIndex(position);
        // The handler stores the virtual page, so the next tick continues from wherever a swipe or
        // setCurrentItem left the pager.
        BannerHandler.setCurrentPosition(handler, i);
    }

    public void setData(List<T> items) {
        setDataInternal(items, true, true, 0);
    }

    public void setDataInternal(List<T> items, boolean autoHide, boolean autoScroll, int mStartFlowIndex) {
        Log.d(TAG, "setData():" + items);
        stopLoop();
        // This is the adapter's count before the update, in virtual pages (150 for 3 items with
        // the default multiplier), while size below is the real item count.
        int previousSize = adapter.getCount();
        adapter.setItems(items);
        if (items == null || items.isEmpty()) {
            if (autoHide) {
                setVisibility(View.GONE);
            }
            return;
        }
        setVisibility(View.VISIBLE);

        int size = items.size();
        indicator.setCount(size);
        // An out-of-range start index falls back to item 0.
        if (mStartFlowIndex >= items.size()) {
            mStartFlowIndex = 0;
        }
        int current = viewPager.getCurrentItem();
        // fakePosition is only logged.
        int fakePosition = adapter.getRealPosition(current + mStartFlowIndex);
        if (size > 1) {
            int newCurrent;
            // On the first fill (pager at 0) the pager jumps to the middle plus the start index.
            // An equal size moves back one full cycle to the same item, e.g. 80 - 3 = 77, or
            // forward one cycle if that would reach 0 or below. Any other size restarts from the
            // middle.
            if(current == 0) {
                newCurrent = getStartPosition(size) + mStartFlowIndex;
            } else if(size == previousSize) {
                newCurrent = current - size;
                if(newCurrent <= 0) {
                    newCurrent = current + size;
                }
            } else {
                newCurrent = getStartPosition(size) + mStartFlowIndex;
            }
            viewPager.setCurrentItem(newCurrent , false);
        }
        Log.d(TAG, "setData() size:" + size + ", current=" + current + ", fakePosition=" + fakePosition);
        // A single item hides the indicator and keeps the loop off.
        if (size == 1) {
            indicator.setVisibility(GONE);
            if (autoScroll) {
                stopLoop();
            }
        } else {
            indicator.setVisibility(VISIBLE);
            if (autoScroll) {
                startLoop();
            }
        }
    }

    public void startLoop() {
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        // A handler that is already running is left alone, so repeated calls do not queue a second
        // chain of loop messages.
        if (handler == null || !BannerHandler.isHandlerStopped(handler)) {
            return;
        }
        Log.d(TAG, "startLoop()===" + this.hashCode());
        handler.resume();
        handler.removeMessages(BannerHandler.MSG_LOOP);
        // Seeding from the pager makes the first tick advance from the page on screen.
        BannerHandler.setCurrentPosition(handler, viewPager.getCurrentItem());
        boolean requestStart = handler.sendEmptyMessageDelayed(BannerHandler.MSG_LOOP, getCurrentDelay());
        Log.d(TAG, "startLoop()===send msg " + BannerHandler.MSG_LOOP + " is success=" + requestStart);
    }

    /** Same as startLoop; callers use both names. */
    public void startLoop2() {
        startLoop();
    }

    /** Same as stopLoop; callers use both names. */
    public void stopLoop2() {
        stopLoop();
    }

    public void stopLoop() {
        Log.d(TAG, "stopLoop()===" + this.hashCode());
        if (handler == null) {
            return;
        }
        // stop rounds currentPosition down to the start of its cycle using the real item count,
        // e.g. 77 with 3 items becomes 75.
        handler.stop(getDataCount());
        handler.removeMessages(BannerHandler.MSG_LOOP);
    }

    public static class BannerHandler extends Handler {
        //不需要区分，周期循环
        private static final int MSG_LOOP = 1;

        /**
         * Virtual page that the next loop step advances from. handleMessage reads it but never
         * writes it, relying on onPageSelected to update it.
         */
        public int currentPosition = 0;
        public boolean isStopped = false;

        public final WeakReference<BaseBannerView<?>> viewRef;

        public BannerHandler(WeakReference<BaseBannerView<?>> viewRef) {
            // Bound to the main looper so that setCurrentItem runs on the UI thread.
            super(Looper.getMainLooper());
            this.viewRef = viewRef;
        }

        public static int setCurrentPosition(BannerHandler handler, int position) {
            return handler.currentPosition = position;
        }

        public static boolean isHandlerStopped(BannerHandler handler) {
            return handler.isStopped;
        }

        public void resume() {
            this.isStopped = false;
        }

        public void stop(int count) {
            isStopped = true;
            if (count > 0) {
                int remainder = currentPosition % count;
                currentPosition = currentPosition - remainder;
            } else {
                currentPosition = 0;
            }
        }

        @Override
        public void handleMessage(Message msg) {
            Log.d(getLogTag(), "receive msg=" + msg.what + ", isStopped=" + isStopped);
            // Messages still queued after stop() are dropped here.
            if (isStopped) {
                return;
            }
            BaseBannerView<?> baseBannerView = viewRef.get();
            if (baseBannerView == null) {
                Log.d(getLogTag(), "baseBannerView == null,return");
                return;
            }
            switch (msg.what) {
                case MSG_LOOP:
                    int position = 1 + currentPosition;
                    int count = baseBannerView.adapter.getCount();
                    if (count < 2) {
                        return;
                    }
                    if (baseBannerView.viewPager != null) {
                        // Stepping past the last virtual page wraps without animation: with count
                        // 150 and currentPosition 149 the position becomes 150, so the pager jumps
                        // to 0.
                        if (position == count) {
                            //忽略动画，直接到0位置
                            baseBannerView.viewPager.setCurrentItem(0, false);
                            position = 0;
                        } else {
                            baseBannerView.viewPager.setCurrentItem(position, true);
                        }
                    }
                    // The next delay is picked for the item now shown, so a subclass can give each
                    // item its own dwell time.
                    long delay = baseBannerView.getIntervalMillis(baseBannerView.getRealPosition(position));
                    getLoopHandler(baseBannerView).sendEmptyMessageDelayed(MSG_LOOP, delay);
                    break;
                default:
                    break;
            }
        }
    }

    public static String getLogTag() {
        return TAG;
    }

    public static BannerHandler getLoopHandler(BaseBannerView baseBannerView) {
        return baseBannerView.handler;
    }
}
