/*
 * Runs as a short chain of activity results. onCreate opens the system content picker, and
 * onActivityResult copies the chosen image into the cache directory. It then either finishes with
 * that path or starts the crop screen and finishes with the path the crop screen returns. Every
 * branch ends in finish, and RESULT_OK with the list is set only by finishWith.
 */
package com.quavatro.ingkee.photoselector.album;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.quavatro.ingkee.photoselector.base.BaseActivity;
import com.quavatro.ingkee.photoselector.crop.PhotoCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Picks one photo with the system picker and returns it as "select_data" (a list of one
 * PhotoInfo). With show_crop the photo first goes through PhotoCropActivity at the given aspect
 * ratio. Cancelling returns no data.
 */
public class PhotoSelectorActivity extends BaseActivity {
    private static final int REQUEST_PICK = 1;
    private static final int REQUEST_CROP = 2;

    public static Intent createSelectIntent(Context context, boolean showCrop, float aspectRatio, int selectMode) {
        Intent intent = new Intent(context, PhotoSelectorActivity.class);
        intent.putExtra("show_crop", showCrop);
        intent.putExtra("aspect_ratio", aspectRatio);
        intent.putExtra("select_mode", selectMode);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The picker is launched only on first creation; a recreated activity waits for the result
        // instead.
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            try {
                startActivityForResult(pick, REQUEST_PICK);
            } catch (Exception e) {
                // If no activity can handle the request, the screen finishes with no result set.
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK) {
            // A cancel, missing data or a failed copy all give null and end the screen without
            // data.
            String path = resultCode == Activity.RESULT_OK && data != null ? copyToCache(data.getData()) : null;
            if (path == null) {
                finish();
            } else if (getIntent().getBooleanExtra("show_crop", false)) {
                float ratio = getIntent().getFloatExtra("aspect_ratio", 1f);
                startActivityForResult(PhotoCropActivity.createCropIntent(this, "file://" + path, ratio), REQUEST_CROP);
            } else {
                finishWith(path);
            }
        } else if (requestCode == REQUEST_CROP) {
            // Only result code 12 together with a save_path extra counts as a finished crop.
            // Anything else ends with no data.
            if (resultCode == 12 && data != null && data.hasExtra("save_path")) {
                finishWith(data.getStringExtra("save_path"));
            } else {
                finish();
            }
        }
    }

    private void finishWith(String path) {
        ArrayList<PhotoInfo> list = new ArrayList<>();
        // dateAdded is set to the current time in seconds, not the media's own date.
        list.add(new PhotoInfo(path, System.currentTimeMillis() / 1000));
        Intent result = new Intent();
        result.putExtra("select_data", list);
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    /** Copies the picked content into the app's cache, so callers get a plain file path. */
    private String copyToCache(Uri uri) {
        if (uri == null) return null;
        // Gives each copy a timestamped .jpg name in the cache directory, whatever the picked
        // type.
        File out = new File(getCacheDir(), "select_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) return null;
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at end of stream, which ends the loop.
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            // Any I/O failure yields null, which onActivityResult treats the same as a cancel.
            return null;
        }
    }
}
