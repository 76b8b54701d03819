package com.quavatro.ingkee.photoselector.crop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import com.quavatro.ingkee.photoselector.base.BaseActivity;
import com.teltario.fjsh.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import com.blankj.utilcode.util.Utils;

/**
 * Shows the picture and saves it (whole, at its own size) into the crop cache on confirm. Result
 * 12 (RESULT_CROPPED) with "save_path", or 11 (RESULT_CANCELED_CROP) when the user cancels.
 */
public class PhotoCropActivity extends BaseActivity {
    public static final int RESULT_CANCELED_CROP = 11;
    public static final int RESULT_CROPPED = 12;

    public static Intent createCropIntent(Context context, String imageUri, float aspectRatio) {
        return new Intent(context, PhotoCropActivity.class)
                .putExtra("image_uri", imageUri)
                .putExtra("aspect_ratio", aspectRatio);
    }

    /** Where cropped pictures are kept (the cache component clears it). */
    public static File getCropCacheDir() {
        File dir = new File(Utils.getApp().getCacheDir(), "crop");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_crop);
        final Uri uri = Uri.parse(getIntent().getStringExtra("image_uri"));
        ((ImageView) findViewById(R.id.preview)).setImageURI(uri);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            setResult(RESULT_CANCELED_CROP);
            finish();
        });
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            File out = new File(getCropCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
            try (InputStream in = getContentResolver().openInputStream(uri);
                 OutputStream os = new FileOutputStream(out)) {
                byte[] buf = new byte[8192];
                int n;
                while (in != null && (n = in.read(buf)) > 0) {
                    os.write(buf, 0, n);
                }
            } catch (Exception e) {
                setResult(RESULT_CANCELED_CROP);
                finish();
                return;
            }
            setResult(RESULT_CROPPED, new Intent().putExtra("save_path", out.getAbsolutePath()));
            finish();
        });
    }
}
