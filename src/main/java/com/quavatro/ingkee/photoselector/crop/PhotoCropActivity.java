package com.quavatro.ingkee.photoselector.crop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.quavatro.ingkee.photoselector.base.BaseActivity;

import app.device.AppContext;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Crops the image at "image_uri" to the middle part with the asked aspect ratio (width/height)
 * and saves it as a PNG in the crop cache directory (cleared of old .png files at app start).
 * Result 12 carries "save_path"; 11 means nothing was saved.
 */
public class PhotoCropActivity extends BaseActivity {

    /** Where crops are saved: "crop" under the app's cache directory. */
    public static String getCropCacheDir() {
        return new File(AppContext.getContext().getCacheDir(), "crop").getAbsolutePath();
    }

    public static Intent createCropIntent(Context context, String imageUri, float aspectRatio) {
        Intent intent = new Intent(context, PhotoCropActivity.class);
        intent.putExtra("image_uri", imageUri);
        intent.putExtra("aspect_ratio", aspectRatio);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String saved = crop(getIntent().getStringExtra("image_uri"), getIntent().getFloatExtra("aspect_ratio", 1f));
        if (saved == null) {
            setResult(11);
        } else {
            Intent result = new Intent();
            result.putExtra("save_path", saved);
            setResult(12, result);
        }
        finish();
    }

    private String crop(String imageUri, float aspectRatio) {
        if (imageUri == null) return null;
        String path = Uri.parse(imageUri).getPath();
        Bitmap source = path == null ? null : BitmapFactory.decodeFile(path);
        if (source == null) return null;
        int width = source.getWidth();
        int height = source.getHeight();
        if (aspectRatio > 0) {
            if (width > height * aspectRatio) {
                width = Math.round(height * aspectRatio);
            } else {
                height = Math.round(width / aspectRatio);
            }
        }
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
        File dir = new File(getCropCacheDir());
        dir.mkdirs();
        File out = new File(dir, "crop_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream os = new FileOutputStream(out)) {
            cropped.compress(Bitmap.CompressFormat.PNG, 100, os);
            return out.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
