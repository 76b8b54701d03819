/*
 * Binds gallery items into a grid. Type 1 becomes a photo cell with a selection badge, type 2 a
 * video cell, and any other type a plain cell that only reports clicks. Photo selection lives in
 * selectedItems, which every holder shares. Check clicks toggle membership, refresh one cell or
 * the whole grid, and report the new count. Cells are covered and flagged disabled when the
 * maxCount cap is reached or, for videos, once anything is selected.
 */
package com.quavatro.ingkee.common.widget.gallery;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.CollectionUtils;
import com.bun.miitmdid.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.quavatro.ingkee.mechanism.image.FrescoImageLoader;

import app.device.AppContext;
import click.ClickGuard;
import display.ScreenUtils;
import holder.BaseViewHolder;
import recycler.BaseRecyclerAdapter;
import app.toast.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class GalleryMediaAdapter extends BaseRecyclerAdapter<GalleryMediaItem> {
    /**
     * Thumbnail edge in pixels: a 1080-pixel-wide screen gives 1080 / 3 / 2 = 180.
     */
    public final int itemSize;
    /**
     * Badge numbers come from indexOf on this list, so they depend on GalleryMediaItem equality by
     * type and picUrl.
     */
    public List<GalleryMediaItem> selectedItems = new ArrayList<>();
    public int selectedCount = 0;
    /**
     * Cap on selectedItems; setSelectedCount(3) lowers it to 6.
     */
    public int maxCount = 9;

    public OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position, GalleryMediaItem item);

        void onSelectionChanged(int count);

    }

    public GalleryMediaAdapter(Context context) {
        super(context);
        itemSize = (ScreenUtils.getScreenWidth(AppContext.getContext()) / 3) / 2;
    }

    @Override
    public int getItemViewType(int position) {
        List<GalleryMediaItem> items = getData();
        if (CollectionUtils.isEmpty(items) || position >= items.size()) {
            return 0;
        }
        GalleryMediaItem item = items.get(position);

        // A null item or a position past the end falls back to view type 0, which onCreateHolder
        // maps to the plain ImageViewHolder.
        return item == null ? 0 : item.type;
    }

    @Override
    public BaseViewHolder<GalleryMediaItem> onCreateHolder(ViewGroup parent, int viewType) {

        // Type 1 and the fallback inflate the same layout; only PhotoViewHolder wires up the
        // select frame and the badge.
        switch (viewType) {
            case 1:
                return new PhotoViewHolder(inflater.inflate(com.teltario.fjsh.R.layout.gallery_item_image, parent, false));

            case 2:
                return new VideoViewHolder(inflater.inflate(com.teltario.fjsh.R.layout.gallery_item_video, parent, false));
        }

        return new ImageViewHolder(inflater.inflate(com.teltario.fjsh.R.layout.gallery_item_image, parent, false));
    }

    public GalleryMediaItem getItem(int position) {
        List<GalleryMediaItem> items = getData();
        if (CollectionUtils.isEmpty(items) || position >= items.size()) {
            return null;
        }

        return items.get(position);
    }

    public List<GalleryMediaItem> getItems() {
        return selectedItems;
    }

    public List<GalleryMediaItem> getSelectedItems() {
        return selectedItems;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder<GalleryMediaItem> holder, final int position) {
        // getItem returns null for a position outside the data, and every holder's bindData
        // accepts a null item.
        holder.bindData(getItem(position), position);
    }

    @Override
    public int getItemCount() {
        List<GalleryMediaItem> items = getData();
        if (items == null) {
            return 0;
        }

        return items.size();
    }

    public class ImageViewHolder extends BaseViewHolder<GalleryMediaItem> {
        public SimpleDraweeView image;
        public View disableMask;

        public ImageViewHolder(View itemView) {
            super(itemView);
            image = (SimpleDraweeView) findView(R.id.image);
            disableMask = findView(com.teltario.fjsh.R.id.cover);
        }

        @Override
        public void bindData(GalleryMediaItem item, int position) {
            // The click listener is set again on every bind so that it captures the current
            // position and item; type-0 cells do only this and load no image.
            this.itemView.setOnClickListener((View v) -> {
                this.onItemClick(position,item,v);
            });
        }

        private void onItemClick(int pos, GalleryMediaItem model,View view){
            if(ClickGuard.isFastClick(view)){
                return;
            }

            if (listener != null) {
                listener.onItemClick(pos, model);
            }
        }
    }

    public class VideoViewHolder extends ImageViewHolder {

        public VideoViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(GalleryMediaItem item, int position) {
            super.bindData(item, position);
            if (item == null) {
                return;
            }
            FrescoImageLoader.loadResized(image, "file://" + item.picUrl, itemSize, itemSize, ImageRequest.CacheChoice.SMALL);
            item.disable = false;
            disableMask.setVisibility(View.GONE);
            // The flag and cover are reset first so that a recycled cell drops its old state. Then
            // any selected photo, a non-zero selectedCount or durationLimit covers the video.
            if (!CollectionUtils.isEmpty(selectedItems) || selectedCount != 0 || item.durationLimit) {
                item.disable = true;
                disableMask.setVisibility(View.VISIBLE);
            }
        }
    }

    public class PhotoViewHolder extends ImageViewHolder {
        public final FrameLayout checkContainer;
        public final TextView indexText;


        public PhotoViewHolder(View itemView) {
            super(itemView);
            checkContainer = (FrameLayout) findView(com.teltario.fjsh.R.id.select_frame);
            indexText = (TextView) findView(com.teltario.fjsh.R.id.tv_select);
        }

        @Override
        public void bindData(final GalleryMediaItem item, final int position) {
            super.bindData(item, position);

            if (item == null) {
                return;
            }

            FrescoImageLoader.loadResized(image, "file://" + item.picUrl, itemSize, itemSize, ImageRequest.CacheChoice.SMALL);
            // The check uses ==, so with maxCount 6 and six photos chosen, every unselected photo
            // gets the cover.
            final boolean isMaxCount = selectedItems.size() == maxCount;

            item.disable = false;
            disableMask.setVisibility(View.GONE);
            if (!item.isSelected) {
                indexText.setSelected(false);
                indexText.setText("");

                if (isMaxCount) {
                    item.disable = true;
                    disableMask.setVisibility(View.VISIBLE);
                }
            } else {
                indexText.setSelected(true);
                int index = selectedItems.indexOf(item);
                indexText.setText(String.valueOf(index + 1));
            }

            checkContainer.setOnClickListener((v) -> {
                this.onCheckClick(item,position,v);
            });

        }

        private void onCheckClick(GalleryMediaItem item,int position, View v){
            if(ClickGuard.isFastClick(v)){
                return;
            }

            // For photos, disable is set only at the cap, so a tap there shows the limit toast
            // instead of selecting.
            if (item.disable) {
                if (maxCount == selectedItems.size()) {
                    ToastHelper.showDelayed(AppContext.getFormattedString(com.teltario.fjsh.R.string.issue_image_limit_tip, maxCount));
                }
                return;
            }
            boolean isSelected = item.isSelected;
            item.isSelected = !isSelected;
            if (!isSelected) { //添加
                selectedItems.add(item);
                int count = selectedItems.size();
                // A first selection must redraw the grid to cover the video cells, and reaching
                // the cap must cover every unselected photo; otherwise only this cell changes.
                if (count == maxCount
                        || count == 1) { //已满数量 刷新
                    notifyDataSetChanged();
                } else {
                    notifyItemChanged(position);
                }
            } else { //移除
                int count = selectedItems.size();
                int index = selectedItems.indexOf(item);
                // count and index are read before removal. Dropping A from [A, B, C] renumbers B
                // and C as 1 and 2, so the whole grid redraws, while dropping C redraws only its
                // own cell. Leaving the cap or emptying the list also redraws everything to lift
                // the covers.
                if (index != count - 1 || count == maxCount || count == 1) { //不在数组最后一项需要重新刷新 || 已满数量 刷新
                    selectedItems.remove(item);
                    notifyDataSetChanged();
                } else {
                    selectedItems.remove(item);
                    notifyItemChanged(position);
                }
            }
            if (listener != null) {
                listener.onSelectionChanged(selectedItems.size());
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
        // at most 9 items in total
        this.maxCount = 9 - this.selectedCount;
    }

    /**
     * Replaces the shared list by reference; holders read it on their next bind, and no refresh is
     * triggered here.
     */
    public void setSelectedItems(List<GalleryMediaItem> selectedItems) {
        this.selectedItems = selectedItems;
    }



}
