/*
 * Full-screen image viewer that pages through a list of image items, lets each page be
 * pinch-zoomed, closes on a single tap and offers a save option on long press. showImages builds a
 * ViewPager backed by the inner adapter, and the adapter creates one zoomable Fresco view per
 * page. Each page's tap listener calls back into the outer view. Closing goes through the
 * Dismissible given to setPresent, so setPresent must run before any tap. Saving uses the pager's
 * current page: it reuses a non-empty cache file if one exists, and otherwise downloads the bitmap
 * and writes it as PNG.
 */
package com.teltario.fjsh;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.teltario.fjsh.util.FileCacheUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.zoom.zoomable.DoubleTapGestureListener;
import com.facebook.zoom.zoomable.ZoomableDraweeView;
import com.galleza.common.ui.dialog.IkBottomSheetDialog;
import image.ImageHelper;
import app.toast.ToastHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public final class IKDefaultPhotoView extends FrameLayout implements ImageListView {
    /**
     * Set by setPresent. dismissPresenter uses it with no null check, so it must be assigned
     * before the first single tap.
     */
    public Dismissible presenter;
    public ViewPager viewPager;//显示图片的ViewPager
    public PhotoPagerAdapter adapter;

    /**
     * Each page's key is the view itself: instantiateItem returns the view it adds, so
     * isViewFromObject compares by identity and destroyItem can cast the key back to a View.
     */
    public class PhotoPagerAdapter extends PagerAdapter {
        public List<ImageItem> photos;

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // A null list means no pages, so the adapter works even before any photos are set.
            if (null == photos) {
                return 0;
            }
            return photos.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            ZoomableDraweeView photoView = new ZoomableDraweeView(container.getContext());
            photoView.setIsLongpressEnabled(false);
            photoView.setTapListener(new PhotoTapListener(photoView));
            // Fresco loads the image at this position's URL into the page; the view is built once
            // per page and removed again in destroyItem.
            photoView.setController(Fresco.newDraweeControllerBuilder()
                    .setUri(photos.get(position).getUrl())
                    .build());
            container.addView(photoView);
            return photoView;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        public List<ImageItem> getPhotos() {
            return photos;
        }

        public void setPhotos(List<ImageItem> photos) {
            this.photos = photos;
        }
    }

    public IKDefaultPhotoView(Context context) {
        this(context, null);
    }

    public IKDefaultPhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IKDefaultPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /*
     * 监听点击 长按
     * */
    public class PhotoTapListener extends DoubleTapGestureListener {
        public PhotoTapListener(ZoomableDraweeView zoomableDraweeView) {
            super(zoomableDraweeView);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            showSaveMenu();
        }

        /**
         * GestureDetector calls this only after ruling out a double tap, so the base listener's
         * double-tap zoom still works while a plain tap closes the viewer.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            dismissPresenter();
            return true;
        }

    }

    @Override
    public void showImages(List<ImageItem> photos, int index) {
        // A new pager is created and added on each call, filling this layout.
        viewPager = new ViewPager(getContext());
        addView(viewPager, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adapter = new PhotoPagerAdapter();
        adapter.setPhotos(photos);
        viewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Set after the adapter so the pager already has pages; ViewPager clamps the index into
        // range, so index 5 with 3 photos shows the last page.
        viewPager.setCurrentItem(index);
    }


    public final void dismissPresenter() {
        presenter.dismiss();
    }

    public final void showSaveMenu() {
        List<String> dataList = new ArrayList<>();
        String savePic = "保存图片";
        dataList.add(savePic);
        // The single menu entry at index 0 routes to onSaveClicked; the cancel button has no
        // handler.
        new IkBottomSheetDialog.ListMenuBuilder(getContext())
                .setItemsFromStrings(dataList, (dialog, index) -> onSaveClicked(dialog, index))
                .setNegativeButton("取消", null).create();
    }

    private void onSaveClicked(DialogInterface dialog, int which) {
        // The photo saved is whichever page is current when the item is picked, e.g. page 2 of
        // photos named "a", "b", "c" gives cache file "image_c.png".
        int index = viewPager.getCurrentItem();
        String name = adapter.getPhotos().get(index).getName();
        File file = FileCacheUtil.INSTANCE.getCacheFile(getContext(), "image_" + name + ".png", false);
        // A non-empty cached file counts as already saved: it is only passed to
        // ImageHelper.scanFile and reported as a success, with no new download.
        if (file.exists() && file.length() > 0) {
            dialog.dismiss();
            ImageHelper.scanFile(file.getAbsolutePath());
            ToastHelper.showDelayed("保存图片成功");
            return;
        }
        // loadBitmap hands the bitmap to the callback, so the dialog closes right away while
        // saving finishes later in saveBitmap.
        ImageHelper.loadBitmap(getContext(), adapter.getPhotos().get(index).getUrl(), bitmap -> saveBitmap(file, bitmap));
        dialog.dismiss();
    }

    /**
     * Returns Unit to fit the Kotlin function type the callback expects. A null or recycled bitmap
     * reports failure without touching the file.
     */
    public static Unit saveBitmap(File file, Bitmap t) {
        if (t == null || t.isRecycled()) {
            ToastHelper.showDelayed("保存图片失败");
            return Unit.INSTANCE;
        }
        try {
            // PNG is lossless, so the quality of 100 has no effect. Success is judged afterwards
            // by the file existing with non-zero length, not by what compress returns.
            t.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(file));
            if (file.exists() && file.length() > 0) {
                ImageHelper.scanFile(file.getAbsolutePath());
                ToastHelper.showDelayed("保存图片成功");
            } else {
                ToastHelper.showDelayed("保存图片失败");
            }
        } catch (Exception e) {
        }
        return Unit.INSTANCE;
    }

    @Override
    public void setPresent(Dismissible presenter) {
        this.presenter = presenter;
    }
}
