/*
 * Pager adapter for a looping banner. It repeats a list of items across a larger range of virtual
 * pages, maps each virtual page back to a list index, and builds pages through ViewHolders made by
 * subclasses. Clicks are forwarded with the real index. Replacing the items rebuilds every page,
 * because getItemPosition always reports POSITION_NONE.
 */
package com.quavatro.ingkee.base.ui.banner;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BannerAdapter<T> extends PagerAdapter {

    /** 存储item点击事件监听接口 */
    public OnItemClickListener itemClickListener;

    /**
     * initialCapacity runs during field initialization, before the constructor stores pageCount
     * and pageSize, so an override still sees both at 0.
     */
    public final ArrayList<T> items = new ArrayList<>(initialCapacity());

    public int pageCount;
    public int pageSize;

    public BannerAdapter(int pageCount, int pageSize) {
        this.pageCount = pageCount;
        this.pageSize = pageSize;
    }

    /** 定义接口，在该接口中定义item的点击事件处理方法 */
    public interface OnItemClickListener {
        /**
         * item的单击事件
         * @param v 被点击的View对象
         * @param position 下标
         */
        void onItemClick(View v, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public int initialCapacity() {
        return 5;
    }

    public abstract static class ViewHolder<T> {

        public final View itemView;
        public final int position;
        public final int type;

        public ViewHolder(View itemView, int position, int type) {
            this.itemView = itemView;
            this.position = position;
            this.type = type;

            // An exception from init is printed and swallowed, so the holder is still built and
            // instantiateItem still calls bind on it.
            try {
                init(itemView);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        public void init(View itemView) {

        }

        public View getView() {
            return itemView;
        }

        public abstract void bind(T data, int position);
    }

    public void setItems(List<T> items) {
        this.items.clear();
        // A null or empty list just leaves the items cleared.
        if (items != null && !items.isEmpty()) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public ArrayList<T> getItems() {
        return items;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        int count = items.size();
       // With more than one item the pager sees size × multiplier pages, e.g. 3 × 50 = 150. With
       // zero or one item it keeps the real count, so a single banner cannot be swiped.
       return count > 1 ? count * getLoopMultiplier() : count;
    }

    //返回POSITION_NONE，刷新数据时让ViewPager重新创建所有item
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int data = getRealPosition(position);
        T realItem = items.get(data);
        ViewHolder<T> holder = createViewHolder(realItem, position);
        View view = holder.getView();
        if (itemClickListener != null) {
            // The click reports the real list index, while bind below receives the virtual
            // position.
            view.setOnClickListener(v -> dispatchItemClick(data, v));
        }
        holder.bind(realItem, position);
        container.addView(view);
        return view;
    }

    private void dispatchItemClick(int position, View v) {
        if(itemClickListener != null) {
            itemClickListener.onItemClick(v, position);
        }
    }

    public T getItem(int position) {
        // items is final and never null; an empty list returns null rather than throwing.
        if(items != null && !items.isEmpty()) {
            int index = getRealPosition(position);
            return this.items.get(index);
        }
        return null;
    }

    public int getLoopMultiplier() {
        return 50;
    }

    public int getRealPosition(int position) {
        if(items.isEmpty()) {
            return 0;
        }
        // Wraps a virtual page into the list's range, e.g. with 3 items 151 → 1 and -1 → -1 + 3 =
        // 2. With no items it returns 0.
        int index = position % items.size();
        if(index < 0) {
            return index + items.size();
        }
        return index;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    public abstract ViewHolder<T> createViewHolder(T item, int position);
}
