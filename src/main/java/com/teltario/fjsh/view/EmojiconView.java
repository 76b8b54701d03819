/*
 * Shows a paged emoji keyboard. The emoji set is split into pages of 20, and each page is a
 * seven-column grid that ends with a delete cell. The pages sit in a view pager, and the indicator
 * follows whichever page is selected. Taps go to two listeners, one for emojis and one for delete,
 * and the static helpers inputEmoji and sendBackspace apply those taps to an EditText. Pages are
 * built once initView has posted loadEmojis and it runs, and both listeners are cleared when the
 * view leaves the window.
 */
package com.teltario.fjsh.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.teltario.fjsh.R;
import com.quavatro.ingkee.base.ui.viewpager.InkeViewPager;
import com.quavatro.ingkee.common.widget.CustomBaseViewLinear;
import com.quavatro.ingkee.common.widget.emoji.EmojiIndicatorView;
import com.quavatro.ingkee.common.widget.emoji.model.Emojicon;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import emoji.EmojiSet;

/**
 *
 * <pre>
 *      外部调用函数：void setOnEmojiconBackspaceClickedListener(OnEmojiconBackspaceClickedListener listener);
 *                  void setOnEmojiconClickedListener(OnEmojiconClickedListener listener);
 *                  static void inputEmoji(EditText editText, Emojicon emojicon)
 *      外部调用案例： EmojiconView emojiconView = new EmojiconView(getActivity());
 *                   emojiconView.setOnEmojiconBackspaceClickedListener(this);
 *                   emojiconView.setOnEmojiconClickedListener(this);
 *
 *
 * </pre>
 */

public class EmojiconView extends CustomBaseViewLinear {

    /**
     * Three rows of 7 columns give 21 cells: 20 emojis plus the delete cell at index 20. The
     * literal 20 in getPageCount and createPage must stay equal to rowCount * columnCount - 1.
     */
    public final int columnCount = 7;
    public final int rowCount = 3;
    /**
     * Page views built by setEmojis and handed to the pager adapter; the list is cleared and
     * refilled on each call.
     */
    public final ArrayList<View> pages = new ArrayList<>();

    public InkeViewPager viewPager;
    public EmojiIndicatorView indicator;//指示器

    public OnEmojiconBackspaceClickedListener backspaceListener;
    public OnEmojiconClickedListener emojiconListener;

    public EmojiconView(Context context) {
        super(context);
    }

    public EmojiconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**updates emoji listener*/
    public void setOnEmojiconClickedListener(OnEmojiconClickedListener listener) {
        emojiconListener = listener;
    }

    /**updates backspace listener*/
    public void setOnEmojiconBackspaceClickedListener(OnEmojiconBackspaceClickedListener listener) {
        backspaceListener = listener;
    }

    public static void inputEmoji(EditText editText, Emojicon emojicon) {
        if (editText == null || emojicon == null) {
            return;
        }
        // A negative start means the field has no selection, so the emoji is appended; otherwise
        // the selected range is replaced.
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        if (start < 0) {
            editText.append(emojicon.getEmoji());
        } else {
            Editable editable = editText.getText();
            // min and max handle a backwards selection: start 5 and end 2 replace characters 2 to
            // 5 with the emoji.
            editable.replace(Math.min(start, end), Math.max(start, end), emojicon.getEmoji(), 0, emojicon.getEmoji().length());
        }
    }

    public static void sendBackspace(EditText editText) {
        // Only a key-down DEL event is built and dispatched; its flags mark it as coming from a
        // soft keyboard.
        KeyEvent event = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
        editText.dispatchKeyEvent(event);
    }

    public static EmojiIndicatorView getIndicator(EmojiconView emojiconView) {
        return emojiconView.indicator;
    }

    @Override
    public int getLayoutId() {
        return R.layout.emojicon_view;
    }

    @Override
    public void initView() {
        viewPager = this.findViewById(R.id.emojiconView_viewPager);
        indicator = this.findViewById(R.id.emojiconView_indicator);
        // Posting puts page building in the UI thread's queue instead of running it inside
        // initView.
        this.post(this::loadEmojis);
    }

    public final void loadEmojis() {
        List<Emojicon> emojis = Arrays.asList(EmojiSet.EMOJIS);
        setEmojis(emojis);
    }

    public final void setEmojis(List<Emojicon> emojis) {
        // The indicator is given its count first, from the same getPageCount used by the loop
        // below, so it matches the number of pages built.
        updateIndicator(emojis);
        pages.clear();
        for (int i = 0; i < getPageCount(emojis); i++) {
            View pageView = createPage(i, emojis);
            pages.add(pageView);
        }
        EmojiPagerAdapter adapter = new EmojiPagerAdapter(pages);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Starts at 0, the pager's first page, so the indicator can switch from the previous
            // page to the newly selected one.
            int currentPosition = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                getIndicator(EmojiconView.this).switchPage(currentPosition, position);
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public final void updateIndicator(List<Emojicon> emojis) {
        indicator.setIndicatorCount(getPageCount(emojis));
    }

    // Each page shows 20 emojis followed by a delete key.
    public final int getPageCount(List<Emojicon> emojis) {
        // Rounds up: 45 emojis give 45 / 20 = 2, plus 1 for the remainder, so 3 pages; exactly 40
        // give 2; an empty list gives 0.
        return emojis.size() % 20 != 0 ? emojis.size() / 20 + 1 : emojis.size() / 20;
    }

    @SuppressLint("InflateParams")
    public final View createPage(int page, List<Emojicon> emojis) {
        View layout = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.emojicon_page, null);
        GridView grid = layout.findViewById(R.id.emojiconView_view);
        // Copies this page's slice, so padding it does not touch the source list; page 2 of 45
        // emojis covers indices 40 to 44.
        List<Emojicon> pageEmojis = new ArrayList<>(emojis.subList(page * 20, Math.min((page + 1) * 20, emojis.size())));
        // Padding with null keeps the delete cell at index 20 on a short last page; 5 emojis get
        // 15 nulls.
        if (pageEmojis.size() < 20) {
            for (int i = pageEmojis.size(); i < 20; i++) {
                pageEmojis.add(null);
            }
        }
        Emojicon delete = new Emojicon();
        delete.isDelete = true;
        pageEmojis.add(delete);
        grid.setAdapter(new EmojiAdapter(pageEmojis, context));
        // 21 items in columnCount columns make the 3 rows that rowCount assumes.
        grid.setNumColumns(columnCount);
        grid.setOnItemClickListener((parent, view, position, id) -> onGridItemClicked(parent, view, position, id));
        return grid;
    }

    private void onGridItemClicked(AdapterView parent, View view, int position, long id) {
        // Index 20, the last cell, triggers delete; any other index passes its item, including a
        // null padding entry, to the emoji listener.
        if (position == (rowCount * columnCount - 1)) {
            if(backspaceListener != null) backspaceListener.onBackspaceClicked();
        } else {
            if(emojiconListener != null) emojiconListener.onEmojiconClicked((Emojicon) parent.getItemAtPosition(position));
        }
    }

    public interface OnEmojiconClickedListener {
        void onEmojiconClicked(Emojicon emojicon);
    }

    public interface OnEmojiconBackspaceClickedListener {
        void onBackspaceClicked();
    }

    /**
     * Supplies grid cells from a list that may hold null padding entries and a delete marker.
     */
    public static class EmojiAdapter extends BaseAdapter {

        public final List<Emojicon> emojis;
        public final Context context;

        public EmojiAdapter(List<Emojicon> emojis, Context context) {
            this.emojis = emojis;
            this.context = context;
        }

        @Override
        public int getCount() {
            return emojis.size();
        }

        @Override
        public Object getItem(int position) {
            return emojis.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EmojiViewHolder holder;
            // A recycled cell brings its holder in the tag, so the findViewById lookups happen
            // only when a cell is first inflated.
            if (convertView == null) {
                holder = new EmojiViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.emojicon_item, null);
                holder.text = convertView.findViewById(R.id.item_emoji_text);
                holder.icon = convertView.findViewById(R.id.item_emoji_icon);
                convertView.setTag(holder);
            } else {
                holder = (EmojiViewHolder) convertView.getTag();
            }
            Emojicon emojicon = emojis.get(position);
            if (emojicon != null) {
                // The delete marker shows the icon and hides the text; an emoji shows its text
                // instead.
                if (emojicon.isDelete) {
                    holder.icon.setVisibility(View.VISIBLE);
                    holder.text.setVisibility(View.GONE);
                } else {
                    holder.icon.setVisibility(View.GONE);
                    holder.text.setVisibility(View.VISIBLE);
                    holder.text.setText(emojicon.getEmoji());
                }
            }
            return convertView;
        }

        public static class EmojiViewHolder {
            public TextView text;
            public ImageView icon;
        }
    }

    /**
     * The pages are prebuilt views, so each view serves as its own key: instantiateItem adds and
     * returns it, destroyItem removes it, and isViewFromObject compares identity.
     */
    public static class EmojiPagerAdapter extends PagerAdapter {

        public final List<View> pages;

        public EmojiPagerAdapter(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the listeners drops the references to them; they must be set again if the view
        // is attached once more.
        backspaceListener = null;
        emojiconListener = null;
    }
}
