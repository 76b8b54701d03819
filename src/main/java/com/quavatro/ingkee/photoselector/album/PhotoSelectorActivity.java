package com.quavatro.ingkee.photoselector.album;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavatro.ingkee.photoselector.avoidonresult.AvoidOnResultHelper;
import com.quavatro.ingkee.photoselector.base.BaseActivity;
import com.quavatro.ingkee.photoselector.crop.PhotoCropActivity;
import com.teltario.fjsh.R;

import java.util.ArrayList;
import java.util.List;

import photoselector.OnPhotoClickListener;
import photoselector.PhotoAdapter;

/**
 * Picks one picture from the device's photos (all albums, newest first). With show_crop the pick
 * goes through PhotoCropActivity first. The result carries "select_data", a list of PhotoInfo.
 */
public class PhotoSelectorActivity extends BaseActivity implements OnPhotoClickListener {
    private static final int SPAN = 4;

    private boolean showCrop;
    private float aspectRatio;
    private PhotoAlbumLoader loader;

    public static Intent createSelectIntent(Context context, boolean showCrop, float aspectRatio, int selectMode) {
        return new Intent(context, PhotoSelectorActivity.class)
                .putExtra("show_crop", showCrop)
                .putExtra("aspect_ratio", aspectRatio)
                .putExtra("select_mode", selectMode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_selector);
        showCrop = getIntent().getBooleanExtra("show_crop", false);
        aspectRatio = getIntent().getFloatExtra("aspect_ratio", 1f);
        RecyclerView list = findViewById(R.id.recyclerView);
        list.setLayoutManager(new GridLayoutManager(this, SPAN));
        int size = getResources().getDisplayMetrics().widthPixels / SPAN;
        final PhotoAdapter adapter = new PhotoAdapter(new ArrayList<>(), size, this);
        list.setAdapter(adapter);
        loader = new PhotoAlbumLoader(this);
        loader.load(new PhotoAlbumLoader.AlbumLoadListener() {
            @Override
            public void onAlbumsLoaded(List<PhotoAlbum> albums) {
                if (albums != null && !albums.isEmpty()) {
                    adapter.setAlbum(albums.get(0));
                }
            }

            @Override
            public void onLoadStart() {
            }
        });
    }

    @Override
    public void onPhotoClick(int position, PhotoInfo photoInfo) {
        if (showCrop) {
            Intent intent = PhotoCropActivity.createCropIntent(this, "file://" + photoInfo.path, aspectRatio);
            new AvoidOnResultHelper(this).startForResult(intent, (resultCode, data) -> {
                if (resultCode == PhotoCropActivity.RESULT_CROPPED && data != null) {
                    PhotoInfo cropped = new PhotoInfo(data.getStringExtra("save_path"), photoInfo.dateAdded);
                    finishWith(cropped);
                }
            });
            return;
        }
        finishWith(photoInfo);
    }

    private void finishWith(PhotoInfo info) {
        ArrayList<PhotoInfo> selected = new ArrayList<>();
        selected.add(info);
        setResult(Activity.RESULT_OK, new Intent().putExtra("select_data", selected));
        finish();
    }

    @Override
    public void onDestroy() {
        if (loader != null) {
            loader.cancel();
        }
        super.onDestroy();
    }
}
